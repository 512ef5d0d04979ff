package com.torlalio.android.model;

/**
 * How an order is paid. The type is sent as "type" of the order request, with the same strings
 * the server answers in OrderPay.type.
 */
public enum PayType {
    WECHAT("wechat"),
    ALIPAY("alipay"),
    BALANCE("balance");

    private final String type;

    PayType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
