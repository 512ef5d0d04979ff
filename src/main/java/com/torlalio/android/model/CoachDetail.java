/*
 * Plain data holder for a coach's detail: private fields with one getter and setter each, and no
 * logic or validation. It has the same fields as Coach except that introduce replaces dscid. The
 * strings stay null, and the student and assess ints stay 0, until set.
 */
package com.torlalio.android.model;

public class CoachDetail {

    private String dscimg;
    private String dscname;
    /**
     * dscage is held as a string, so any numeric use needs parsing.
     */
    private String dscage;
    private String dsitem;
    private int student;
    private int assess;
    private String introduce;
    private String dltype;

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

    public String getDsitem() {
        return dsitem;
    }

    public void setDsitem(String dsitem) {
        this.dsitem = dsitem;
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

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getDltype() {
        return dltype;
    }

    public void setDltype(String dltype) {
        this.dltype = dltype;
    }
}
