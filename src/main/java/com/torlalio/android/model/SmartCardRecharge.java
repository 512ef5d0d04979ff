package com.torlalio.android.model;

/**
 * Data holder for one recharge option, with two int prices, a position index and a checked flag.
 */
public class SmartCardRecharge {
    private int index;
    private boolean isChecked;
    private int nPrice;
    private int oPrice;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getnPrice() {
        return nPrice;
    }

    public void setnPrice(int nPrice) {
        this.nPrice = nPrice;
    }

    public int getoPrice() {
        return oPrice;
    }

    public void setoPrice(int oPrice) {
        this.oPrice = oPrice;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Returns this object, so a caller can set the flag and keep using the same instance in one
     * expression.
     */
    public SmartCardRecharge setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        return this;
    }

}
