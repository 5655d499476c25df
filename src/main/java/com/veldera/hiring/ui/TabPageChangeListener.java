/*
 * Relays page events from the tab strip to the fragment's optional pageChangeListener, skipping it
 * when null. On selection it first stores the page in selectedPage, then lets the host
 * MainActivity allow sliding only on page 0.
 */
package com.veldera.hiring.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class TabPageChangeListener implements OnPageChangeListener
{
    final TabHostFragment fragment;

    TabPageChangeListener(TabHostFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        if (fragment.pageChangeListener != null) {
            fragment.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        if (fragment.pageChangeListener != null) {
            fragment.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position)
    {
        fragment.selectedPage = position;
        // The host must be a MainActivity for this cast.
        MainActivity activity = (MainActivity) fragment.getActivity();
        activity.setSlidingEnabled(position == 0);
        if (fragment.pageChangeListener != null) {
            fragment.pageChangeListener.onPageSelected(position);
        }
    }
}
