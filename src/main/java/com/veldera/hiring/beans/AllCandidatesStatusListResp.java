/*
 * Response with a list of AllCandidatesStatusItem in data and a separate totalCount, which nothing
 * here ties to the list's size.
 */
package com.veldera.hiring.beans;

import java.util.List;

public class AllCandidatesStatusListResp extends BaseResp {
    private List<AllCandidatesStatusItem> data;
    private int totalCount;

    public List<AllCandidatesStatusItem> getData() {
        return this.data;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setData(List<AllCandidatesStatusItem> data) {
        this.data = data;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
