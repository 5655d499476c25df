/*
 * Opens IndustryActivity and passes the fragment's current industry ids under the extra key
 * insustryids; the receiving screen must read that exact key. The ids are null until user info has
 * loaded.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.view.View;

class MeIndustryClickListener implements View.OnClickListener {
    final MeFragment fragment;

    MeIndustryClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.getActivity(), IndustryActivity.class);
        intent.putExtra("insustryids", this.fragment.industryIds);
        this.fragment.startActivity(intent);
    }
}
