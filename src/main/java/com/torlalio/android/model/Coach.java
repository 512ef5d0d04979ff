/*
 * Plain data holder for one coach entry: private fields, a getter and setter for each, and no
 * logic. Six fields are strings, and two, student and assess, are ints that read as 0 until set.
 */
package com.torlalio.android.model;

/**
 * Shares seven fields with CoachDetail, adds dscid and lacks introduce. The two types are
 * unrelated, so values must be copied from one to the other field by field.
 */
public class Coach {

    private String dltype;
    private String dsitem;
    private String dscimg;
    private String dscname;
    private String dscage;
    private int student;
    private int assess;
    private String dscid;

    public String getDltype() {
        return dltype;
    }

    public void setDltype(String dltype) {
        this.dltype = dltype;
    }

    public String getDsitem() {
        return dsitem;
    }

    public void setDsitem(String dsitem) {
        this.dsitem = dsitem;
    }

    public String getDscimg() {
        return dscimg;
    }

    public void setDscimg(String dscimg) {
        this.dscimg = dscimg;
    }

    public String getDscname() {
        return dscname;
    }

    public void setDscname(String dscname) {
        this.dscname = dscname;
    }

    public String getDscage() {
        return dscage;
    }

    public void setDscage(String dscage) {
        this.dscage = dscage;
    }

    public int getStudent() {
        return student;
    }

    public void setStudent(int student) {
        this.student = student;
    }

    public int getAssess() {
        return assess;
    }

    public void setAssess(int assess) {
        this.assess = assess;
    }

    public String getDscid() {
        return dscid;
    }

    public void setDscid(String dscid) {
        this.dscid = dscid;
    }
}
