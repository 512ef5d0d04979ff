/*
 * Collects the sign-up form fields along with the chosen school and class ids, to send as one
 * request. It only holds values. No field is checked or formatted here, so any validation of the
 * form must happen before these setters are called.
 */
package com.torlalio.android.model;

/**
 * The sign-up form sent by SchoolManager.apiApply (request only).
 */
public class SchoolApplyInfo {

    private String name;
    /**
     * Free text; this class enforces no set of allowed values.
     */
    private String userType;
    /**
     * Stored as typed, so any ID-number format check belongs to the caller.
     */
    private String idNo;
    private String census;
    private String areaaddr;
    private String address;
    /**
     * Both ids are strings, and nothing here checks that the class belongs to the school.
     */
    private String schoolId;
    private String classId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getCensus() {
        return census;
    }

    public void setCensus(String census) {
        this.census = census;
    }

    public String getAreaaddr() {
        return areaaddr;
    }

    public void setAreaaddr(String areaaddr) {
        this.areaaddr = areaaddr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }
}
