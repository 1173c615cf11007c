package com.calrinia.wtmbuylocalmarker.home;

import java.util.Comparator;

class CityPinyinComparator implements Comparator {
    final ChooseCityActivity activity;

    CityPinyinComparator(ChooseCityActivity activity) {
        this.activity = activity;
    }

    /**
     * Orders only by the first pinyin character. Cities sharing an initial keep their load order,
     * since Collections.sort is stable. Empty or null pinyin throws.
     */
    public int compareCityPinyin(City city1, City city2) {
        String c1 = city1.getPinyin().substring(0, 1);
        String c2 = city2.getPinyin().substring(0, 1);
        int ret = c1.compareTo(c2);
        if (ret == 0) {
            ret = c1.compareTo(c2);
        }
        return ret;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareCityPinyin((City) lhs, (City) rhs);
    }
}
