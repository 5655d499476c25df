/*
 * Applies the user info fetched by MeFragment.loadInfo. A successful response updates the bank
 * fields, the name, user name, email and phone views, the industries text and the industry ids. A
 * failed call, or an unsuccessful or null response, leaves the values taken from UserCache.
 */
package com.veldera.hiring.ui;

import android.text.TextUtils;

import com.veldera.hiring.R;
import com.veldera.hiring.beans.MyInfoResp;
import com.veldera.hiring.network.ResultListener;

class MeInfoCallback implements ResultListener<MyInfoResp> {
    final MeFragment fragment;

    MeInfoCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A failure is ignored on purpose, so the cached values shown by loadInfo stay on screen.
     */
    @Override
    public void onFailure(int error, int status) {
    }

    @Override
    public void onResult(MyInfoResp info) {
        if (info != null && info.isSuccess()) {
            this.fragment.bankCardNo = info.getBankCardNo();
            this.fragment.bankName = info.getBankName();
            this.fragment.nameView.setText(info.getName());
            this.fragment.userNameView.setText(info.getUserName());
            this.fragment.emailView.setText(info.getEmail());
            this.fragment.phoneView.setText(info.getCellPhone());

            this.fragment.industries = info.getIndustries();
            // Empty industries show the "without" text inside the me_tags format, as loadInfo
            // does.
            if (TextUtils.isEmpty(this.fragment.industries)) {
                this.fragment.tagsView.setText(this.fragment.getString(R.string.me_tags, this.fragment.getResources().getString(R.string.without)));
            } else {
                this.fragment.tagsView.setText(this.fragment.getString(R.string.me_tags, this.fragment.industries));
            }

            this.fragment.industryIds = info.getIndustryIds();
        }
    }
}
