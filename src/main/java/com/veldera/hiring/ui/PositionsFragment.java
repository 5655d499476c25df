/*
 * Shows job positions in two swipeable tabs, all and urgent, each with its own pull-to-refresh
 * list. Per-tab state lives in parallel arrays indexed by tab, with 0 for all and 1 for urgent.
 * When a tab's page view is built, onPageInitialized wires its list, its scroll, item and icon
 * listeners, and loads page 1. Pages are fetched through loadPage with a PositionsSearchCallback.
 * Pulling to refresh reloads page 1 of the selected tab.
 */
package com.veldera.hiring.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.veldera.hiring.R;
import com.veldera.hiring.adapter.PageInitListener;
import com.veldera.hiring.adapter.PositionsAdapter;
import com.veldera.hiring.network.ApiRepository;

/**
 * 岗位信息
 *
 */
public class PositionsFragment extends TabHostFragment
        implements ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener, PageInitListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // loadPage reads tabKeys, so no page may load before onCreate has run.
        tabKeys = new String[]{
                tabKeyAll, tabKeyUrgent
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        mainActivity.setSlidingEnabled(true);
    }

    private static final String TAG = PositionsFragment.class.getSimpleName();

    private String[] tabKeys;

    private final String tabKeyAll = "all";
    private final String tabKeyUrgent = "urgent";

    /**
     * Total result count per tab. This class only reads it, in hasMore.
     */
    int[] totalCounts = new int[]{
            0, 0
    };

    /**
     * Current page per tab, read by PositionsScrollListener to request the next page.
     */
    int[] pageNumbers = new int[]{
            1, 1
    };

    /**
     * Filled in onPageInitialized, so a tab's adapter is null until its page has been built.
     */
    PositionsAdapter[] adapters = new PositionsAdapter[2];
    private SwipeRefreshLayout[] refreshLayouts = new SwipeRefreshLayout[2];

    ImageView[] hotKeyIcons = new ImageView[2];

    public PositionsFragment() {
        // The tab order here must match tabKeys and the array indexes: tab 0 uses the key all and
        // tab 1 uses the key urgent.
        setTabItems(new TabItem[]{
                new TabItem(this,
                        R.string.position_tab_all,
                        R.layout.position_list_layout),
                new TabItem(this,
                        R.string.position_tab_urgent,
                        R.layout.position_list_layout)
        });

        setPageInitListener(this);
        setPageChangeListener(this);
    }

    private void refreshCurrent() {
        loadPage(selectedPage, 1);
    }

    /**
     * Requests 10 positions per page for the tab's key. The callback receives the tab, page and
     * adapter, so each reply reaches the right list.
     */
    void loadPage(int tabIndex, int page) {
        final PositionsAdapter adapter = adapters[tabIndex];
        final String key = tabKeys[tabIndex];
        ApiRepository.getInstance()
                .searchPositionsByUrgent(page, 10, key, null,
                        new PositionsSearchCallback(this, tabIndex, page, adapter));
    }

    final void stopRefresh(int tabIndex, int page) {
        // In this class, page 1 is loaded only by the first load or by a pull to refresh, so only
        // a page-1 reply turns the spinner off. The layout is null if the tab's page has not been
        // built.
        if (page == 1) {
            SwipeRefreshLayout refreshLayout = refreshLayouts[tabIndex];
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    final boolean hasMore(int tabIndex) {
        // Example: 10 items loaded out of a total of 25 gives true; once all 25 are loaded it
        // gives false.
        if (adapters[tabIndex].getCount() < totalCounts[tabIndex]) {
            return true;
        }
        return false;
    }

    @Override
    public void onPageSelected(int pos) {
        // Uses the icon of the selected tab, which onPageInitialized sets. Positions other than 0
        // and 1 change nothing.
        switch (pos) {
            case 0:
                mainActivity.titleView.setText(R.string.title_positions_all);
                hotKeyIcons[0].setImageResource(R.drawable.ic_positions_urgency);
                break;

            case 1:
                mainActivity.titleView.setText(R.string.title_positions_urgency);
                hotKeyIcons[1].setImageResource(R.drawable.ic_change);
                break;
        }
    }

    @Override
    protected void initTitle() {
        mainActivity.titleView.setVisibility(View.VISIBLE);
        mainActivity.backView.setVisibility(View.VISIBLE);
        mainActivity.searchView.setVisibility(View.VISIBLE);
        mainActivity.searchView.setImageResource(android.R.drawable.ic_menu_search);

        mainActivity.titleView.setText(R.string.title_positions_all);

        mainActivity.searchView.setOnClickListener(new PositionsSearchClickListener(this));
    }

    @Override
    public void onPageInitialized(View view, int tabIndex) {
        refreshLayouts[tabIndex] = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        refreshLayouts[tabIndex].setOnRefreshListener(this);
        refreshLayouts[tabIndex].setColorSchemeResources(R.color.actionbar_bg, R.color.black,
                R.color.actionbar_bg, R.color.black);
        hotKeyIcons[tabIndex] = (ImageView) view.findViewById(R.id.iv_hot_key);

        final ListView listView = (ListView) refreshLayouts[tabIndex].findViewById(R.id.list);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View headerView = inflater.inflate(R.layout.listview_header, null);
        // Each list gets one header and one footer. The scroll and item-click listeners subtract
        // their counts to map list positions to adapter positions.
        listView.addHeaderView(headerView);
        listView.addFooterView(inflater.inflate(R.layout.listview_header, null));
        PositionsAdapter adapter = (PositionsAdapter) listView.getAdapter();
        // An empty adapter is created when the list has none, and page 1 is loaded below.
        if (adapter == null) {
            adapter = new PositionsAdapter(getActivity(), null);
            listView.setAdapter(adapter);
        }

        adapters[tabIndex] = adapter;
        listView.setOnScrollListener(new PositionsScrollListener(this, tabIndex, listView));
        listView.setOnItemClickListener(new PositionsItemClickListener(this, listView, tabIndex));
        hotKeyIcons[tabIndex].setOnClickListener(new TabClickListener(this, tabIndex));

        // Loading waits until the page view exists, so this tab's refresh layout and adapter are
        // set before the reply arrives.
        loadPage(tabIndex, 1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 of whichever tab is selected when the user pulls to refresh.
        refreshCurrent();
    }
}
