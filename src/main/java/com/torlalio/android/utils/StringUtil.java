/*
 * String helpers: a null-or-empty check used by the other utilities, and a digit-pattern check for
 * 15- or 18-character identity numbers. It also converts between longs and two-decimal strings,
 * masks phone numbers, and pretty-prints JSON with tab indents, one character at a time.
 */
package com.torlalio.android.utils;

import java.util.Locale;

public class StringUtil {
    private StringUtil() {

    }

    public static boolean personIdValidation(String text) {
        String lowerXRegex = "[0-9]{17}x";
        String fifteenDigitsRegex = "[0-9]{15}";
        String upperXRegex = "[0-9]{17}X";
        String eighteenDigitsRegex = "[0-9]{18}";
        // matches must cover the whole string. Exactly 15 digits, 18 digits, or 17 digits followed
        // by x or X pass. A null text throws NullPointerException.
        return text.matches(lowerXRegex) || text.matches(fifteenDigitsRegex) || text.matches(upperXRegex) || text.matches(eighteenDigitsRegex);
    }

    public static boolean isEmpty(String text) {
        return text == null || "".equals(text);
    }

    public static String toG(long mg) {
        // Divides by 100: 12345 becomes "123.45". Locale.CHINA keeps the dot as the decimal
        // separator.
        return String.format(Locale.CHINA, "%.2f", mg / 100f);
    }

    public static String toMG(long g) {
        // Multiplies by 100: 5 becomes "500".
        return String.valueOf(g * 100);
    }

    /**
     * 格式化手机号，号码中间部分以****格式来显示
     */
    public static String formatPhoneWithStars(String phone){
        if(isEmpty(phone)){
            return phone;
        }

        int phoneLen = phone.length();
        // Only 11-character strings are masked: "12345678901" becomes "123****8901". Any other
        // length comes back unchanged.
        if(phoneLen!=11){
            return phone;
        }

        String previousPhone = phone.substring(0,3);
        String endPhone = phone.substring(phoneLen - 4);

        return previousPhone + "****" + endPhone;
    }

    /**
     * 格式化json字符串
     */
    public static String jsonFormat(String jsonStr) {
        int level = 0;
        StringBuffer jsonForMatStr = new StringBuffer();
        for (int i = 0; i < jsonStr.length(); i++) {
            char c = jsonStr.charAt(i);
            // Indentation is added lazily. When the last appended character is a newline, the
            // current level's tabs go in before the next character. level > 0 means a bracket was
            // already appended, so the buffer is not empty here.
            if (level > 0 && '\n' == jsonForMatStr.charAt(jsonForMatStr
                    .length() - 1)) {
                jsonForMatStr.append(getLevelStr(level));
            }

            switch (c) {
                case '{':
                case '[':
                    jsonForMatStr.append(c + "\n");
                    level++;
                    break;
                case ',':
                    jsonForMatStr.append(c + "\n");
                    break;
                case '}':
                case ']':
                    // A closing bracket starts a new line at the outer level. {"a":1} becomes "{",
                    // a newline, a tab with "a":1, a newline, then "}".
                    jsonForMatStr.append("\n");
                    level--;
                    jsonForMatStr.append(getLevelStr(level));
                    jsonForMatStr.append(c);
                    break;
                default:
                    jsonForMatStr.append(c);
                    break;
            }

        }
        return jsonForMatStr.toString();
    }

    private static String getLevelStr(int level) {
        StringBuffer levelStr = new StringBuffer();
        for (int levelI = 0; levelI < level; levelI++) {
            levelStr.append("\t");
        }
        return levelStr.toString();
    }
}
