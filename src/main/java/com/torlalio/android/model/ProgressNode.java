package com.torlalio.android.model;

/**
 * A dated event of a progress stage (progress[].node[]).
 */
public class ProgressNode {

    private String name;
    private String date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
