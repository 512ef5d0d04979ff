package com.torlalio.android.model;

/**
 * One entry of the area reply (data.area[]): a province, city or county with its id and name.
 */
public class AreaModel {

    private String aid;
    private String aname;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }
}
