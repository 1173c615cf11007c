package com.calrinia.wtmbuylocalmarker.home;

import java.util.Comparator;

class CityPinyinComparator implements Comparator {
    final ChooseCityActivity activity;

    CityPinyinComparator(ChooseCityActivity activity) {
        this.activity = activity;
    }

    /**
     * Orders by the first pinyin character, then cities sharing an initial by their whole pinyin.
     * Empty or null pinyin throws.
     */
    public int compareCityPinyin(City city1, City city2) {
        String c1 = city1.getPinyin().substring(0, 1);
        String c2 = city2.getPinyin().substring(0, 1);
        int ret = c1.compareTo(c2);
        if (ret == 0) {
            ret = city1.getPinyin().compareTo(city2.getPinyin());
        }
        return ret;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareCityPinyin((City) lhs, (City) rhs);
    }
}
