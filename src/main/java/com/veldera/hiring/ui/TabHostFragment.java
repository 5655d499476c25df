/*
 * Builds the tab screen in onCreateView. Each TabItem adds a page of its title and layout, in
 * array order, and the pages go into a SmartTabPagerAdapter together with the page init listener.
 * The tab strip is then bound to the pager. Page changes reach TabPageChangeListener, which
 * records selectedPage and forwards each event to the optional pageChangeListener.
 */
package com.veldera.hiring.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.ViewPagerItems;
import com.veldera.hiring.R;
import com.veldera.hiring.adapter.PageInitListener;
import com.veldera.hiring.adapter.SmartTabPagerAdapter;
import com.veldera.hiring.ui.widget.NoScrollViewPager;

/**
 * Hosts a pager under a SmartTabLayout. Tab items, the page init listener and the optional page
 * listener must be set before onCreateView runs.
 */
public class TabHostFragment extends MainTabFragment
{
    protected NoScrollViewPager viewPager;
    /**
     * Index of the selected page, starting at 0, the first tab, and updated by
     * TabPageChangeListener.
     */
    protected int selectedPage = 0;
    private PageInitListener pageInitListener;
    private TabItem[] tabItems;
    /**
     * Package-visible so TabPageChangeListener can forward to it. When it is null, nothing is
     * forwarded.
     */
    OnPageChangeListener pageChangeListener;
    
    @Override
    protected void initTitle()
    {

    }

    public void setPageChangeListener(OnPageChangeListener listener)
    {
        pageChangeListener = listener;
    }

    public void setPageInitListener(PageInitListener listener)
    {
        pageInitListener = listener;
    }

    public void setTabItems(TabItem[] items)
    {
        tabItems = items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.tabhost_viewpager_layout, container, false);
        SmartTabLayout tabLayout = (SmartTabLayout) v.findViewById(R.id.tab_host);
        // Three or fewer tabs, or none set, share the strip width evenly. With four or more tabs,
        // for example five, each tab keeps its own width.
        boolean distEvenly = tabItems == null || tabItems.length <= 3;
        tabLayout.setDistributeEvenly(distEvenly);
        viewPager = (NoScrollViewPager) v.findViewById(R.id.view_pager);

        ViewPagerItems.Creator tabItemsBuilder = ViewPagerItems.with(getActivity());
        // When no tab items are set, the pager gets an adapter with no pages.
        if (tabItems != null) {
            for (TabItem item : tabItems) {
                tabItemsBuilder.add(item.titleRes, item.layoutRes);
            }
        }
        
        ViewPagerItems pageItems = tabItemsBuilder.create();
        SmartTabPagerAdapter adapter = new SmartTabPagerAdapter(pageItems, pageInitListener);
        viewPager.setAdapter(adapter);
        // The adapter is set first so the tab strip can build its tabs from it.
        tabLayout.setViewPager(viewPager);

        // Registered on the tab layout, which relays the pager's page changes to it.
        tabLayout.setOnPageChangeListener(new TabPageChangeListener(this));
        return v;
    }
}
