/*
 * Groups one coach with lists of courses and dates for a pick response, stored and returned as
 * given.
 */
package com.torlalio.android.model;

import java.util.List;

public class SchoolPickResponse {

    /**
     * A single coach object, not a list, unlike the other two fields.
     */
    private SchoolPickCoach dsCoach;
    private List<SchoolPickCourse> course;
    private List<SchoolPickDate> sdate;

    public SchoolPickCoach getDsCoach() {
        return dsCoach;
    }

    public void setDsCoach(SchoolPickCoach dsCoach) {
        this.dsCoach = dsCoach;
    }

    public List<SchoolPickCourse> getCourse() {
        return course;
    }

    public void setCourse(List<SchoolPickCourse> course) {
        this.course = course;
    }

    public List<SchoolPickDate> getSdate() {
        return sdate;
    }

    public void setSdate(List<SchoolPickDate> sdate) {
        this.sdate = sdate;
    }
}
