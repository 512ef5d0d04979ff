/*
 * Plain data holder with private fields and matching getters and setters, carrying no logic or
 * validation. The lists stay null and the ints stay 0 until set, so callers must check a list
 * before iterating it. fees and detail share the ClassDetailDetail element type. dsDiscuss holds
 * SchoolDiscuss entries beside a separate discussNum count, and nothing here keeps that count
 * equal to the list's size.
 */
package com.torlalio.android.model;

import java.util.List;

public class ClassDetail {

    private List<ClassDetailDetail> fees;
    private List<SchoolDiscuss> dsDiscuss;
    private int discussNum;
    private String remark;
    private List<ClassDetailDetail> detail;
    /**
     * Plain int, so an absent value reads as 0.
     */
    private int traineenum;
    /**
     * Both prices are kept as strings, so any arithmetic on them needs parsing first. Their
     * accessors are spelled getnPrice, setnPrice, getoPrice and setoPrice, keeping the lowercase
     * letter after get or set.
     */
    private String nPrice;
    private String oPrice;
    private String dscname;
    private String dscimg;
    private String dsctype;
    private String dsid;

    public String getDsid() {
        return dsid;
    }

    public void setDsid(String dsid) {
        this.dsid = dsid;
    }

    public List<ClassDetailDetail> getFees() {
        return fees;
    }

    public void setFees(List<ClassDetailDetail> fees) {
        this.fees = fees;
    }

    public List<SchoolDiscuss> getDsDiscuss() {
        return dsDiscuss;
    }

    public void setDsDiscuss(List<SchoolDiscuss> dsDiscuss) {
        this.dsDiscuss = dsDiscuss;
    }

    public int getDiscussNum() {
        return discussNum;
    }

    public void setDiscussNum(int discussNum) {
        this.discussNum = discussNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<ClassDetailDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<ClassDetailDetail> detail) {
        this.detail = detail;
    }

    public String getoPrice() {
        return oPrice;
    }

    public void setoPrice(String oPrice) {
        this.oPrice = oPrice;
    }

    public String getnPrice() {
        return nPrice;
    }

    public void setnPrice(String nPrice) {
        this.nPrice = nPrice;
    }

    public int getTraineenum() {
        return traineenum;
    }

    public void setTraineenum(int traineenum) {
        this.traineenum = traineenum;
    }

    public String getDsctype() {
        return dsctype;
    }

    public void setDsctype(String dsctype) {
        this.dsctype = dsctype;
    }

    public String getDscname() {
        return dscname;
    }

    public void setDscname(String dscname) {
        this.dscname = dscname;
    }

    public String getDscimg() {
        return dscimg;
    }

    public void setDscimg(String dscimg) {
        this.dscimg = dscimg;
    }
}
