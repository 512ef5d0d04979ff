/*
 * Holds one booked time slot of a booking order: start, end, date and fee, all as text.
 */
package com.torlalio.android.model;

/**
 * A booked slot of a booking order (order/pick: detail[]).
 */
public class SmartTimeOrderDetail {

    /**
     * Start and end are never compared here, so nothing ensures that start comes first.
     */
    private String start;
    private String end;
    private String date;
    /**
     * The fee is a string, so summing slots means parsing it, with null or non-numeric values
     * handled there.
     */
    private String fee;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
