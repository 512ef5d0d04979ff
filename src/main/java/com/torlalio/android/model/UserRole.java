/*
 * Enumerates user roles, each pairing a string code with a display label, and maps a code back to
 * a constant. toUserType compares the argument with each code in turn, and toString joins code and
 * label with a colon.
 */
package com.torlalio.android.model;

import org.parceler.ParcelConstructor;

public enum UserRole {
    //未报名
    WEI_BAO_MING_XUE_YUAN("0", "未报名学员"),
    //选课
    YOU_XIAN_XUAN_SHI("1", "有限选时（选课收费）"),
    WU_XIAN_XUAN_SHI("2", "无限选时（选课不收费）"),
    JIAO_LIAN_FEN_PEI("3", "教练分配(不可选课) "),
    //教练
    CUSTOMER_SERVICE("8", "教练 "),
    JIAO_LIAN("9", "教练 "),
    UNKNOWN("-1", "未知");

    private final String type;
    private final String name;

    @ParcelConstructor
    UserRole(String type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * equals is called on each constant's code, never on the argument, so a null argument cannot
     * throw. "2" returns WU_XIAN_XUAN_SHI; null, " 1" or "-1" match no branch and fall through to
     * the else, which returns UNKNOWN.
     */
    public static UserRole toUserType(String type) {
        if (WEI_BAO_MING_XUE_YUAN.type.equals(type)) {
            return WEI_BAO_MING_XUE_YUAN;
        } else if (YOU_XIAN_XUAN_SHI.type.equals(type)) {
            return YOU_XIAN_XUAN_SHI;
        } else if (WU_XIAN_XUAN_SHI.type.equals(type)) {
            return WU_XIAN_XUAN_SHI;
        } else if (JIAO_LIAN_FEN_PEI.type.equals(type)) {
            return JIAO_LIAN_FEN_PEI;
        } else if (CUSTOMER_SERVICE.type.equals(type)) {
            return CUSTOMER_SERVICE;
        } else if (JIAO_LIAN.type.equals(type)) {
            return JIAO_LIAN;
        } else {
            return UNKNOWN;
        }
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return type + ":" + name;
    }
}
