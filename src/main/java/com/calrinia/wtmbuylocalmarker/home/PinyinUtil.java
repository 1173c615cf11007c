/*
 * Turns text into a lower-case pinyin string without tones, one char at a time. Chinese characters
 * go through pinyin4j, and every other char is kept as it is.
 */
package com.calrinia.wtmbuylocalmarker.home;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {

    /**
     * Each Chinese character becomes its first lower-case pinyin reading without tone; other
     * characters are kept, so a pinyin string comes back unchanged. Example: "北京" gives "beijing".
     */
    public static String toPinyin(String text) {
        // The format is built once per call and reused for every char. Only the tone type is set,
        // so pinyin4j's defaults hold for its other output options.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder result = new StringBuilder();
        for (char c : text.toCharArray()) {
            // This stays null if the format is rejected. pinyin4j also returns null for a char
            // that is not Chinese, and both cases keep the char.
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // A character with several readings contributes only the first one. A digit or Latin
            // letter goes in unchanged, so "a1" stays "a1".
            result.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return result.toString();
    }
}
