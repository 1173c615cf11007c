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
    public int compareCityPinyin(City lhs, City rhs) {
        String lhsInitial = lhs.getPinyin().substring(0, 1);
        String rhsInitial = rhs.getPinyin().substring(0, 1);
        int ret = lhsInitial.compareTo(rhsInitial);
        if (ret == 0) {
            ret = lhs.getPinyin().compareTo(rhs.getPinyin());
        }
        return ret;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareCityPinyin((City) lhs, (City) rhs);
    }
}
