package com.torlalio.android.model;

/**
 * A bookable day (school/pick: sdate[]). status marks the day that is picked.
 */
public class SchoolPickDate {

    private String date;
    private String week;
    private boolean status;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
