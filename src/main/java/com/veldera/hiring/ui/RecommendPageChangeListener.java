/*
 * Keeps RecommendCandidatesActivity's currentTab and title in step with the pager's selected page;
 * SearchClickListener later passes currentTab on to the search screen.
 */
package com.veldera.hiring.ui;

import android.support.v4.view.ViewPager;

import com.veldera.hiring.R;

class RecommendPageChangeListener implements ViewPager.OnPageChangeListener {
    final RecommendCandidatesActivity activity;

    RecommendPageChangeListener(RecommendCandidatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentTab = position;
        // Only pages 0 and 1 change the title; any other position is still stored in currentTab
        // but leaves the title unchanged.
        switch (activity.currentTab) {
            case 0:
                activity.titleView.setText(R.string.to_be_recommended);
                activity.viewPager.setCurrentItem(0);
                break;
            case 1:
                activity.titleView.setText(R.string.recommended);
                activity.viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
