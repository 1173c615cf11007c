/*
 * Static helpers that hide the leading characters of names, email local parts and phone numbers.
 */
package com.calrinia.wtmbuylocalmarker.util;

public class MaskUtils {

    /**
     * Names of length 2 or 3 lose the first character and names of 4 or more lose the first two,
     * so "abcd" gives "**cd". Shorter names come back unchanged.
     */
    public static String maskName(String name) {
        if (name.length() == 2 || name.length() == 3) {
            name = "*" + name.substring(1);
        } else if (name.length() >= 4) {
            name = "**" + name.substring(2);
        }
        return name;
    }

    public static String maskAccount(String account) {
        if (ValidateUtil.isEmail(account)) {
            String[] addresses = account.split("@");
            if (addresses[0].length() > 3)
                account = addresses[0].substring(0, 3) + "***" + "@" + addresses[1];
        } else if (ValidateUtil.isMobile(account)) {
            account = maskPhone(account);
        }
        return account;
    }

    /**
     * Keeps the first three characters and everything from the eighth on, so "13812345678" gives
     * "138****5678". Null or shorter input comes back as is.
     */
    public static String maskPhone(String phone) {
        if (phone != null && phone.length() >= 11)
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        return phone;
    }
}
