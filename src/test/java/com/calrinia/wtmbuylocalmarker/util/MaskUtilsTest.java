/*
 * Pins MaskUtils' output for names, e-mail accounts and mobile numbers.
 */
package com.calrinia.wtmbuylocalmarker.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MaskUtilsTest {

    @Test
    public void namesHideOneOrTwoLeadingCharacters() {
        assertEquals("张", MaskUtils.maskName("张"));
        assertEquals("*三", MaskUtils.maskName("张三"));
        assertEquals("*小明", MaskUtils.maskName("赵小明"));
        // A one-character name stays whole, two or three characters hide one, and four hide two.
        assertEquals("**cd", MaskUtils.maskName("abcd"));
    }

    @Test
    public void accountsAreMaskedAsEmailOrMobile() {
        assertEquals("abc***@example.com", MaskUtils.maskAccount("abcdef@example.com"));
        // A two-character local part is left whole, while abcdef keeps abc plus ***.
        assertEquals("ab@example.com", MaskUtils.maskAccount("ab@example.com"));
        assertEquals("138****5678", MaskUtils.maskAccount("13812345678"));
        // Eleven digits starting with 12 are left unmasked, and so are ten digits.
        assertEquals("12812345678", MaskUtils.maskAccount("12812345678"));
        assertEquals("1381234567", MaskUtils.maskPhone("1381234567"));
    }
}
