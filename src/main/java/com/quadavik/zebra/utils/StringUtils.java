package com.quadavik.zebra.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * String helpers. "Empty" means null or only whitespace throughout.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * @return true for null, "" and text made only of whitespace
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * @return the text, or "" when it is empty
     */
    public static String checkStr(String str) {
        return checkStr(str, "");
    }

    /**
     * @return the text, or defaultStr when it is empty
     */
    public static String checkStr(String str, String defaultStr) {
        return isEmpty(str) ? defaultStr : str;
    }

    /**
     * Null-safe comparison; two nulls are equal.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 去除所有空白字符，如 "138 0000 0000" 变为 "13800000000"
     */
    public static String trimSpace(String str) {
        return str == null ? "" : str.replaceAll("\\s", "");
    }

    /**
     * 是否全部由数字组成（用于区分手机号与姓名）
     */
    public static boolean isInputNumberType(String str) {
        return !isEmpty(str) && str.trim().matches("[0-9]+");
    }

    /**
     * 金额格式化为两位小数，如 "12" 变为 "12.00"，"3.456" 变为 "3.46"。Text that is not a number
     * is returned as it is.
     */
    public static String formatDecimalToDouble(String str) {
        if (isEmpty(str)) {
            return str;
        }
        try {
            return new BigDecimal(str.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return str;
        }
    }
}
