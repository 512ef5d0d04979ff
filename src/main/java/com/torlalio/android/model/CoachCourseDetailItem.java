/*
 * Holds one trainee booked into a coach's half day as three strings, exactly as the server sends
 * them.
 */
package com.torlalio.android.model;

/**
 * A trainee of a coach's half day (course/coach/detail: detail[].morning|afternoon.trainee[]).
 */
public class CoachCourseDetailItem {

    private String name;
    /**
     * The period is kept as text; nothing here parses it into times.
     */
    private String period;
    private String addr;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
