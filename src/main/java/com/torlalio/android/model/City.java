package com.torlalio.android.model;

/**
 * A city of the city reply (data.city[]), shown in the home page city spinner.
 */
public class City {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
