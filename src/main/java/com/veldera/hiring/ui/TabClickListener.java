/*
 * Switches PositionsFragment between its two position lists from a tab icon, updating the main
 * activity's title and the other page's icon.
 */
package com.veldera.hiring.ui;

import android.view.View;

import com.veldera.hiring.R;

class TabClickListener implements View.OnClickListener {
    final PositionsFragment owner;
    final int tab;

    TabClickListener(PositionsFragment owner, int tab) {
        this.owner = owner;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // Tab index and pager page are swapped: tab 0 shows page 1 and tab 1 shows page 0, and any
        // other tab value does nothing.
        switch (tab) {
            case 0:
                owner.mainActivity.titleView.setText(R.string.title_positions_urgency);
                //切换到紧急招聘职位列表
                owner.viewPager.setCurrentItem(1);
                //切换图标为全部
                owner.hotKeyIcons[1].setImageResource(R.drawable.ic_change);
                break;
            case 1:
                owner.mainActivity.titleView.setText(R.string.title_positions_all);
                //切换到全部职位列表
                owner.viewPager.setCurrentItem(0);
                //切换图标为紧急招聘职位
                owner.hotKeyIcons[0].setImageResource(R.drawable.ic_positions_urgency);
                break;
        }
    }
}
