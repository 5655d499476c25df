package com.veldera.hiring.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class TabPageChangeListener implements OnPageChangeListener
{
    final TabHostFragment fragment;

    TabPageChangeListener(TabHostFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Scroll events are forwarded only when a page listener has been set.
     */
    @Override
    public void onPageScrollStateChanged(int state)
    {
        if (fragment.pageChangeListener != null) {
            fragment.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {
        if (fragment.pageChangeListener != null) {
            fragment.pageChangeListener.onPageScrolled(arg0, arg1, arg2);
        }
    }

    @Override
    public void onPageSelected(int arg0)
    {
        // Sliding is enabled only on page 0. The cast requires the host to be a MainActivity.
        fragment.selectedPage = arg0;
        MainActivity activity = (MainActivity) fragment.getActivity();
        activity.setSlidingEnabled(arg0 == 0);
        if (fragment.pageChangeListener != null) {
            fragment.pageChangeListener.onPageSelected(arg0);
        }
    }
}
