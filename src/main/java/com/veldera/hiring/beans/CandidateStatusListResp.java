/*
 * Adds a page of CandidateStatusItem rows to BaseResp, the kind of rows StatusAdapter shows; data
 * and totalCount default to null and 0.
 */
package com.veldera.hiring.beans;

import java.util.List;

/**
 * One page of recommendation statuses; totalCount counts all matches.
 */
public class CandidateStatusListResp extends BaseResp {
    private List<CandidateStatusItem> data;
    private int totalCount;

    public List<CandidateStatusItem> getData() {
        return this.data;
    }

    public int getTotalCount() {
        return this.totalCount;
    }
}
