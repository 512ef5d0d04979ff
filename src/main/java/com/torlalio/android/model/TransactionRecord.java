/*
 * Holds one order row of the transaction list: id, order type, title, amount, status and date, all
 * as strings. Only orderType tells the kind of order; the other fields are held as given.
 */
package com.torlalio.android.model;

/**
 * An order of the transaction list (transaction/list: record[]). orderType "2" is a sign-up order and
 * "3" a booking order.
 */
public class TransactionRecord {

    /**
     * The order's id, kept as text.
     */
    private String oid;
    private String orderType;
    private String title;
    /**
     * A string, so arithmetic or sorting by amount needs parsing first; as text, "10.5" sorts
     * before "9".
     */
    private String amt;
    /**
     * Free text; this class defines no status values.
     */
    private String status;
    private String date;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
