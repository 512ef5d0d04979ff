package com.torlalio.android.model;

import java.util.List;

/**
 * Data holder for one school's detail: contact and description strings, two counts, and lists of
 * classes, carousel entries and discussions. Setters store the references given and getters return
 * them unchanged, with no checks.
 */
public class SchoolDetail {
    private String tel;
    private String dsDesc;
    private String dsName;
    private String dsAddress;
    /**
     * discussNum and dscNum are stored apart from the dsDiscuss and dsClass lists; nothing here
     * keeps either count equal to the size of its list.
     */
    private int discussNum;
    private int dscNum;
    private List<SchoolClass> dsClass;
    private List<IndexCarousel> carousel;
    private List<SchoolDiscuss> dsDiscuss;


    /**
     * The stored list itself is returned, so changes made by a caller show up in this object; a
     * list never set comes back null.
     */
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

    public int getDscNum() {
        return dscNum;
    }

    public void setDscNum(int dscNum) {
        this.dscNum = dscNum;
    }

    public List<SchoolClass> getDsClass() {
        return dsClass;
    }

    public void setDsClass(List<SchoolClass> dsClass) {
        this.dsClass = dsClass;
    }

    public List<IndexCarousel> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<IndexCarousel> carousel) {
        this.carousel = carousel;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getDsName() {
        return dsName;
    }

    public void setDsName(String dsName) {
        this.dsName = dsName;
    }

    public String getDsAddress() {
        return dsAddress;
    }

    public void setDsAddress(String dsAddress) {
        this.dsAddress = dsAddress;
    }

    public String getDsDesc() {
        return dsDesc;
    }

    public void setDsDesc(String dsDesc) {
        this.dsDesc = dsDesc;
    }
}
