/*
 * Applies the reply to one account-details page request to an AccountChildFragment. It tells the
 * fragment to stop refreshing for its page. On success it replaces the rows for page 1 or appends
 * them for later pages, and it updates the empty view on every outcome.
 */
package com.veldera.hiring.ui;

import com.veldera.hiring.beans.AccountDetailsItem;
import com.veldera.hiring.beans.AccountDetailsResp;
import com.veldera.hiring.network.ResultListener;

import java.util.List;

class AccountDetailsCallback implements ResultListener<AccountDetailsResp> {
    final AccountChildFragment fragment;
    final int page;

    AccountDetailsCallback(AccountChildFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onFailure(int error, int status) {
        //错误处理
        fragment.stopRefreshing(page);
        fragment.updateEmptyView();
    }

    @Override
    public void onResult(AccountDetailsResp resp) {
        //成功处理
        fragment.stopRefreshing(page);
        if (null != resp && resp.isSuccess()) {
            //显示数据
            List<AccountDetailsItem> items = resp.getData();
            if (1 == page) {
                fragment.adapter.setItems(items);
            } else {
                fragment.adapter.addItems(items);
            }
            fragment.totalCount = resp.getTotalCount();
            // fragment.page moves to this page only after a successful reply, so a failed or
            // rejected request leaves it unchanged.
            fragment.page = page;
        }
        fragment.updateEmptyView();
    }
}
