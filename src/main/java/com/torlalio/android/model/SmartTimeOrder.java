package com.torlalio.android.model;

import java.util.List;

/**
 * Data holder for a timed order: a coach, a fee, a note and a list of detail rows.
 */
public class SmartTimeOrder {
    private Coach dsCoach;
    /**
     * The fee is kept as a string, so numeric use needs parsing by the caller.
     */
    private String sfee;
    private String note;
    private List<SmartTimeOrderDetail> detail;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSfee() {
        return sfee;
    }

    public void setSfee(String sfee) {
        this.sfee = sfee;
    }

    public Coach getDsCoach() {
        return dsCoach;
    }

    public void setDsCoach(Coach dsCoach) {
        this.dsCoach = dsCoach;
    }

    public List<SmartTimeOrderDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<SmartTimeOrderDetail> detail) {
        this.detail = detail;
    }

}
