/*
 * Holds two strings, type and orderParams, with a getter and setter for each. orderParams is
 * declared after its accessors, which does not change behaviour.
 */
package com.torlalio.android.model;

public class OrderPay {
    private String type;

    public String getOrderParams() {
        return orderParams;
    }

    public void setOrderParams(String orderParams) {
        this.orderParams = orderParams;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String orderParams;

}
