package com.torlalio.android.model;

/**
 * A bookable time slot (school/pick: course[]). status "1" is free and "2" not selectable; time is in
 * minutes. checked is the screen's own selection state.
 */
public class SchoolPickCourse {

    private String cid;
    private String label;
    private String status;
    private int time;
    private boolean checked;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
