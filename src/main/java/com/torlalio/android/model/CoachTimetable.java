/*
 * Holds one course on a coach's daily timetable: its id, vehicle, time period and half of the day,
 * all as strings.
 */
package com.torlalio.android.model;

/**
 * A course of the coach's day (course/coach/list: course[]). noon "1" is the morning.
 */
public class CoachTimetable {

    private String cid;
    private String vehicle;
    private String period;
    /**
     * This is a string, so a morning check must compare it with the text "1", not the number 1.
     */
    private String noon;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getNoon() {
        return noon;
    }

    public void setNoon(String noon) {
        this.noon = noon;
    }
}
