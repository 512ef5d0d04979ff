/*
 * Enum of seven constants, each with an int type from 1 to 7 and a display name. Unlike
 * LearningProcess, it has no lookup from code to constant.
 */
package com.torlalio.android.model;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public enum ProcessApplyType {

    TI_JIAN_SHEN_QING(1, "体检申请"),
    KE_YI_YU_YUE(2, "科一预约"),
    KE_ER_SHANG_CHE(3, "科二上车"),
    KE_ER_YU_YUE(4, "科二预约"),
    KE_SAN_SHANG_CHE(5, "科三上车"),
    KE_SAN_YU_YUE(6, "科三预约"),
    KE_SI_YU_YUE(7, "科四预约");

    private final int type;
    private final String name;

    @ParcelConstructor
    ProcessApplyType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // KE_ER_YU_YUE, for instance, prints as "4:" followed by its name.
        return type + ":" + name;
    }
}
