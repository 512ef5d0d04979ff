/*
 * Enumerates process stages, each pairing an integer code with a display label, and maps codes
 * received from elsewhere back to constants. toProcessType tests the codes one by one and falls
 * back to UNKNOWN; toString joins code and label.
 */
package com.torlalio.android.model;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public enum ProcessType {
    //不需要提交
    BU_XU_YAO_TI_JIAO(0, "不需要提交"),
    //报名提交
    BAO_MING_TI_JIAO(1, "报名提交"),
    //入学资料提交
    RU_XUE_ZI_LIAO_TI_JIAO(2, "入学资料提交"),
    //提交体检与预约申请
    TI_JIAO_TI_JIAN_YU_YUE_SHEN_QING(3, "提交预约申请"),
    //科一预约申请
    KE_YI_YU_YUE_SHEN_QING(4, "科一预约申请"),
    //科二上车申请
    KE_ER_SHANG_CHE_SHEN_QING(5, "科二上车申请"),
    //科二预约申请
    KE_ER_YU_YUE_SHEN_QING(6, "科二预约申请"),
    //科三上车申请
    KE_SAN_SHANG_CHE_SHEN_QING(7, "科三上车申请"),
    //科三预约申请
    KE_SAN_YU_YUE_SHEN_QING(8, "科三预约申请"),
    //科四预约申请
    KE_SI_YU_YUE(9, "科四预约申请"),
    /**
     * UNKNOWN carries code -1 and is what toProcessType returns for any code it does not match.
     */
    UNKNOWN(-1, "未知");

    private final int type;
    private final String name;

    @ParcelConstructor
    ProcessType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Compares the argument with each constant's code in declaration order; 3 returns
     * TI_JIAO_TI_JIAN_YU_YUE_SHEN_QING, while 10 or -1 falls through to the else and yields
     * UNKNOWN. A new constant needs its own branch here, or no code can ever produce it.
     */
    public static ProcessType toProcessType(int processType) {
        if (processType == BU_XU_YAO_TI_JIAO.getType()){
            return BU_XU_YAO_TI_JIAO;
        }else if (processType == BAO_MING_TI_JIAO.getType()){
            return BAO_MING_TI_JIAO;
        }else if (processType == RU_XUE_ZI_LIAO_TI_JIAO.getType()){
            return RU_XUE_ZI_LIAO_TI_JIAO;
        }else if (processType == TI_JIAO_TI_JIAN_YU_YUE_SHEN_QING.getType()){
            return TI_JIAO_TI_JIAN_YU_YUE_SHEN_QING;
        }else if (processType == KE_YI_YU_YUE_SHEN_QING.getType()){
            return KE_YI_YU_YUE_SHEN_QING;
        }else if (processType == KE_ER_SHANG_CHE_SHEN_QING.getType()){
            return KE_ER_SHANG_CHE_SHEN_QING;
        }else if (processType == KE_ER_YU_YUE_SHEN_QING.getType()){
            return KE_ER_YU_YUE_SHEN_QING;
        }else if (processType == KE_SAN_SHANG_CHE_SHEN_QING.getType()){
            return KE_SAN_SHANG_CHE_SHEN_QING;
        }else if (processType == KE_SAN_YU_YUE_SHEN_QING.getType()){
            return KE_SAN_YU_YUE_SHEN_QING;
        }else if (processType == KE_SI_YU_YUE.getType()){
            return KE_SI_YU_YUE;
        }else {
           return UNKNOWN;
        }
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * Gives code and label joined by a colon, such as "4:" plus that constant's label; name()
     * still returns the constant name.
     */
    @Override
    public String toString() {
        return type + ":" + name;
    }
}
