package com.torlalio.android.model;

/**
 * A name/value row of a class's fees or details (dsclass/detail: fees[], detail[]).
 */
public class ClassDetailDetail {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
