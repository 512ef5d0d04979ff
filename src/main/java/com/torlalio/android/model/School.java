/*
 * Plain data holder for one school entry: six string fields with getters and setters and no
 * validation, so any of them may be null.
 */
package com.torlalio.android.model;

public class School {
    private String dsName;
    private String img;
    private String dsid;
    private String dsAddress;
    /**
     * fee and range are kept as strings, so any arithmetic, comparison or sorting on them needs
     * parsing by the caller.
     */
    private String fee;
    private String range;

    public String getDsName() {
        return dsName;
    }

    public void setDsName(String dsName) {
        this.dsName = dsName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDsid() {
        return dsid;
    }

    public void setDsid(String dsid) {
        this.dsid = dsid;
    }

    public String getDsAddress() {
        return dsAddress;
    }

    public void setDsAddress(String dsAddress) {
        this.dsAddress = dsAddress;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }
}
