/*
 * One page of RecordItem entries plus the total page count, added to a BaseJSONObject reply.
 */
package com.calrinia.wtmbuylocalmarker.json;

import java.util.List;

public class DealRecord extends BaseJSONObject {
    private List<RecordItem> records;
    private int totalPage;

    public List<RecordItem> getRecords() {
        return records;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
