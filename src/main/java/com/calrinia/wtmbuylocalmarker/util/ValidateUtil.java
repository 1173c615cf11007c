/*
 * Checks whole strings against fixed patterns; null is never valid.
 */
package com.calrinia.wtmbuylocalmarker.util;

import java.util.regex.Pattern;

public class ValidateUtil {

    public static boolean isEmail(String text) {
        return text != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", text);
    }

    /**
     * 11-digit mainland mobile number starting with 13-19, e.g. 13812345678.
     */
    public static boolean isMobile(String text) {
        return text != null && Pattern.matches("^1[3-9]\\d{9}$", text);
    }
}
