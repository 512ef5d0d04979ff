package com.torlalio.android.model;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * Sort order of the school list tabs (综合/距离/价格), sent as "sort" of school/list.
 */
@Parcel
public enum SchoolListSort {
    DEFAULT("0"),
    DISTANCE("1"),
    PRICE("2");

    private final String type;

    @ParcelConstructor
    SchoolListSort(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
