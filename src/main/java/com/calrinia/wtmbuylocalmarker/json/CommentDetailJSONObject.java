/*
 * Server reply for the comment details: one page of CommentDetailList items and the total page
 * count, added to BaseJSONObject's fields.
 */
package com.calrinia.wtmbuylocalmarker.json;

import com.calrinia.wtmbuylocalmarker.json.item.CommentDetailList;

import java.util.List;

public class CommentDetailJSONObject extends BaseJSONObject {
    private List<CommentDetailList> list;
    private int totalPage;

    public List<CommentDetailList> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
