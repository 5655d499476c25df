/*
 * Search response that adds the page's positions and the total match count to the BaseResp fields.
 */
package com.veldera.hiring.beans;

import java.util.List;

/**
 * One page of positions; totalCount counts all matches.
 */
public class SearchPositionsResp extends BaseResp {
    /**
     * This page can hold fewer items than totalCount, so comparing the loaded count with
     * totalCount tells whether more pages remain.
     */
    private List<PositionsItem> data;
    private int totalCount;

    public List<PositionsItem> getData() {
        return this.data;
    }

    public int getTotalCount() {
        return this.totalCount;
    }
}
