/*
 * Opens SearchPositionsActivity from the action bar's search icon. ext_key_urgent is true when the
 * urgent tab (index 1) is selected and false for the all tab.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.view.View;

/**
 * 搜索岗位
 */
class PositionsSearchClickListener implements View.OnClickListener {

    final PositionsFragment fragment;

    PositionsSearchClickListener(PositionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(fragment.getActivity(), SearchPositionsActivity.class);
        it.putExtra("ext_key_urgent", fragment.selectedPage == 1);
        fragment.startActivity(it);
    }
}
