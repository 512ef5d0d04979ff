package com.torlalio.android.model;

/**
 * A recharge of the recharge list (recharge/list: record[]). type is "alipay" or "wechat".
 */
public class RechargeRecord {

    private String type;
    private String amt;
    private String date;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
