/*
 * Groups one date of the student's schedule with the courses booked on it; date and week are kept
 * as display strings.
 */
package com.torlalio.android.model;

import java.util.List;

/**
 * A day of the student's schedule (course/list: course[]) with its courses.
 */
public class CourseSchedule {

    private String date;
    private String week;
    /**
     * Nothing here defaults this to an empty list, so it stays null until set.
     */
    private List<CourseScheduleDetail> detail;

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

    public List<CourseScheduleDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<CourseScheduleDetail> detail) {
        this.detail = detail;
    }
}
