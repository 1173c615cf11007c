/*
 * Immutable pair of display name and pinyin; CityGroupAdapter groups and labels rows by the
 * pinyin.
 */
package com.calrinia.wtmbuylocalmarker.home;

class City {
    private final String name;
    private final String pinyin;

    City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
