/*
 * Supplies ViewPager pages from a ViewPagerItems list, taking each page's title and width from its
 * item. instantiateItem inflates the item's view, hands it to the optional PageInitListener, adds
 * it to the container and returns the view itself as the page key. destroyItem undoes this.
 */
package com.veldera.hiring.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.utils.ViewPagerItem;
import com.ogaclejapan.smarttablayout.utils.ViewPagerItems;

import java.lang.ref.WeakReference;

public class SmartTabPagerAdapter extends PagerAdapter {
    private final ViewPagerItems pageItems;
    private final LayoutInflater inflater;
    private PageInitListener listener;
    /**
     * Holds weak references to live page views, keyed by position, so a cached view can still be
     * garbage collected.
     */
    private final SparseArrayCompat<WeakReference<View>> viewCache;

    public SmartTabPagerAdapter(ViewPagerItems pageItems, PageInitListener listener) {
        this.pageItems = pageItems;
        this.viewCache = new SparseArrayCompat<>(pageItems.size());
        this.inflater = LayoutInflater.from(pageItems.getContext());
        this.listener = listener;
    }

    protected ViewPagerItem getPageItem(int position) {
        return this.pageItems.get(position);
    }

    @Override
    public int getCount() {
        return this.pageItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPageItem(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return getPageItem(position).getWidth();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getPageItem(position).initiate(this.inflater, container);
        if (this.listener != null) {
            // The listener runs before addView, so it gets the view before the view is attached to
            // the container.
            this.listener.onPageInitialized(view, position);
        }
        container.addView(view);
        this.viewCache.put(position, new WeakReference<>(view));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        this.viewCache.remove(position);
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the views themselves, so an identity check is enough.
        return object == view;
    }
}
