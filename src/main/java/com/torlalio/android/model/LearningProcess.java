/*
 * Enum of nine constants, each carrying a string type code from "1" to "8" or "-1", and a display
 * name. toLearningProcess compares a code against each constant's type in turn. It falls back to
 * UNKNOWN for null or for any code that matches nothing.
 */
package com.torlalio.android.model;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public enum LearningProcess {
    BAO_MING("1", "报名"),
    RU_XUE("2", "入学"),
    TI_JIAN("3", "体检"),
    KE_YI("4", "科一"),
    KE_ER("5", "科二"),
    KE_SAN("6", "科三"),
    KE_SI("7", "科四 "),
    NA_ZHENG("8", "拿证"),
    UNKNOWN("-1", "未知");

    private final String type;
    /**
     * This private name field is separate from Enum.name(). getName() returns it, while name()
     * returns the identifier, such as KE_YI, that the Parcelable wrapper writes.
     */
    private final String name;

    @ParcelConstructor
    LearningProcess(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public static LearningProcess toLearningProcess(String type) {
        if (BAO_MING.type.equals(type)) return BAO_MING;
        if (RU_XUE.type.equals(type)) return RU_XUE;
        if (TI_JIAN.type.equals(type)) return TI_JIAN;
        if (KE_YI.type.equals(type)) return KE_YI;
        if (KE_ER.type.equals(type)) return KE_ER;
        if (KE_SAN.type.equals(type)) return KE_SAN;
        if (KE_SI.type.equals(type)) return KE_SI;
        if (NA_ZHENG.type.equals(type)) return NA_ZHENG;
        return UNKNOWN;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // For example, KE_ER gives "5:" followed by its display name.
        return type + ":" + name;
    }
}
