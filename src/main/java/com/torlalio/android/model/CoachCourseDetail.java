/*
 * Groups a weekDate string with a morning part and an afternoon part, each its own class. Both
 * parts hold an int num and a list of CoachCourseDetailItem entries, and either part is null until
 * set.
 */
package com.torlalio.android.model;

public class CoachCourseDetail {
    private String weekDate;

    private CoachCourseDetailMorning morning;

    private CoachCourseDetailAfternoon afternoon;

    public CoachCourseDetailAfternoon getAfternoon() {
        return afternoon;
    }

    public void setAfternoon(CoachCourseDetailAfternoon afternoon) {
        this.afternoon = afternoon;
    }

    public void setMorning(CoachCourseDetailMorning morning) {
        this.morning = morning;
    }

    public String getWeekDate() {
        return weekDate;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }

    public CoachCourseDetailMorning getMorning() {
        return morning;
    }

}
