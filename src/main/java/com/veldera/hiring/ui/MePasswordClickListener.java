/*
 * Opens ChangePwActivity from the profile screen's password row, with no extras.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.view.View;

class MePasswordClickListener implements View.OnClickListener {
    final MeFragment fragment;

    MePasswordClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), ChangePwActivity.class);
        this.fragment.startActivity(intent);
    }
}
