/*
 * Holds one of a coach's students from the student list: name, phone, profile, a dsctype value and
 * a processName, all as strings with no checks.
 */
package com.torlalio.android.model;

/**
 * A student of the coach (coach/novice/list: student[]).
 */
public class Student {

    private String name;
    /**
     * Kept as text, so leading zeros and a plus sign are preserved.
     */
    private String phone;
    private String profile;
    /**
     * A string with no fixed set of values defined in this class.
     */
    private String dsctype;
    private String processName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getDsctype() {
        return dsctype;
    }

    public void setDsctype(String dsctype) {
        this.dsctype = dsctype;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }
}
