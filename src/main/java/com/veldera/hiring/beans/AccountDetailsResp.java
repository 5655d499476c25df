/*
 * Adds a page of commission bills to the success and error fields of BaseResp; data stays null and
 * totalCount 0 until set.
 */
package com.veldera.hiring.beans;

import java.util.List;

/**
 * One page of commission bills; totalCount counts all matches.
 */
public class AccountDetailsResp extends BaseResp {
    private List<AccountDetailsItem> data;
    private int totalCount;

    public List<AccountDetailsItem> getData() {
        return this.data;
    }

    public int getTotalCount() {
        return this.totalCount;
    }
}
