/*
 * Adds a page of candidates to the BaseResp result fields; data stays null until set, so callers
 * must check it before use.
 */
package com.veldera.hiring.beans;

import java.util.List;

/**
 * One page of résumés; totalCount counts all matches.
 */
public class CandidateListResp extends BaseResp {
    private List<CandidateItem> data;
    private int totalCount;

    public List<CandidateItem> getData() {
        return this.data;
    }

    public int getTotalCount() {
        return this.totalCount;
    }
}
