/*
 * Reacts to page changes in the account tabs: it enables the MainActivity's sliding only on page
 * 0, swaps the tab icons so that just the current tab shows the selected one, and relays all three
 * pager events to the fragment's optional pageChangeListener.
 */
package com.veldera.hiring.ui;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.veldera.hiring.R;

class TabPageChangeListener2 implements ViewPager.OnPageChangeListener {
    TabPageChangeListener2(AccountTabsFragment fragment, int tabCount, SmartTabLayout tabLayout) {
        this.fragment = fragment;
        this.tabCount = tabCount;
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Read on every event rather than captured once, so a listener assigned after construction
        // still receives events.
        if (fragment.pageChangeListener != null) {
            fragment.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        MainActivity activity = (MainActivity) fragment.getActivity();
        activity.setSlidingEnabled(position == 0);
        if (fragment.pageChangeListener != null) {
            fragment.pageChangeListener.onPageSelected(position);
        }
        // tabCount must not exceed the tabs TabViewProvider built; selecting position 2, for
        // example, gives tab 2 the selected icon and tabs 0, 1 and 3 the normal one.
        for (int i = 0; i < tabCount; i++) {
            ImageView icon = (ImageView) tabLayout.getTabAt(i).findViewById(R.id.iv_icon);
            if (i == position) {
                icon.setImageResource(R.drawable.ic_new_status_selected);
            } else {
                icon.setImageResource(R.drawable.ic_new_status_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (fragment.pageChangeListener != null) {
            fragment.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    final AccountTabsFragment fragment;
    final int tabCount;
    final SmartTabLayout tabLayout;
}
