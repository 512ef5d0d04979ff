package com.torlalio.android.model;

/**
 * A booked course of a schedule day (course/list: course[].detail[]). cid is what course/cancel takes.
 */
public class CourseScheduleDetail {

    private String cid;
    private String period;
    private String content;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
