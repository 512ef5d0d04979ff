/*
 * Data holder for the coach part of a pick response: four string fields with plain getters and
 * setters.
 */
package com.torlalio.android.model;

public class SchoolPickCoach {
    /**
     * None of these fields is checked, so any may be null or empty.
     */
    private String dsitem;
    private String dscname;
    private String dltype;
    private String dscimg;

    public String getDsitem() {
        return dsitem;
    }

    public void setDsitem(String dsitem) {
        this.dsitem = dsitem;
    }

    public String getDscname() {
        return dscname;
    }

    public void setDscname(String dscname) {
        this.dscname = dscname;
    }

    public String getDltype() {
        return dltype;
    }

    public void setDltype(String dltype) {
        this.dltype = dltype;
    }

    public String getDscimg() {
        return dscimg;
    }

    public void setDscimg(String dscimg) {
        this.dscimg = dscimg;
    }

}
