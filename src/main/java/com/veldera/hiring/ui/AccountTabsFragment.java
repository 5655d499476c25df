/*
 * Shows an account screen as four swipeable tabs, each page an AccountChildFragment given its type
 * as an "account_type" int argument from 0 to 3. onCreateView links a SmartTabLayout, whose tab
 * views come from TabViewProvider, to a ViewPager, and registers TabPageChangeListener2 for page
 * changes. The MainActivity's sliding is enabled only while the first tab shows, a rule applied on
 * each page selection and again in onResume.
 */
package com.veldera.hiring.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.veldera.hiring.R;

public class AccountTabsFragment extends MainTabFragment {

    @Override
    protected void initTitle() {
        mainActivity.titleView.setVisibility(View.VISIBLE);
        mainActivity.backView.setVisibility(View.VISIBLE);
        mainActivity.titleView.setText(R.string.account_info);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.new_tabhost_viewpager_layout, container, false);
        // accountTypes[i] is sent to page i, so this order must match the order of the add calls
        // below; both assume exactly four entries, and a shorter array would fail at
        // fragmentArgs[3].
        final int[] accountTypes = new int[] { 0, 1, 2, 3 };
        final int tabCount = accountTypes.length;
        final SmartTabLayout tabHost = (SmartTabLayout) view.findViewById(R.id.tab_host);
        final LayoutInflater tabInflater = LayoutInflater.from(tabHost.getContext());
        // The custom tab view is set before setViewPager, the call at which SmartTabLayout builds
        // the tabs, so it applies to them.
        tabHost.setCustomTabView(new TabViewProvider(this, tabInflater, tabCount));
        tabHost.setDistributeEvenly(false);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        final Bundle[] fragmentArgs = new Bundle[tabCount];
        for (int i = 0; i < tabCount; ++i) {
            fragmentArgs[i] = new Bundle();
            fragmentArgs[i].putInt("account_type", accountTypes[i]);
        }
        final FragmentPagerItems pages =
                FragmentPagerItems.with(getActivity())
                        .add(R.string.account_tab_all, AccountChildFragment.class, fragmentArgs[0])
                        .add(R.string.account_tab_paid, AccountChildFragment.class, fragmentArgs[1])
                        .add(R.string.account_tab_unpaid, AccountChildFragment.class, fragmentArgs[2])
                        .add(R.string.account_tab_cancelled, AccountChildFragment.class, fragmentArgs[3])
                        .create();
        FragmentPagerItemAdapter pageAdapter =
                new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(pageAdapter);
        tabHost.setViewPager(viewPager);
        tabHost.setOnPageChangeListener(new TabPageChangeListener2(this, tabCount, tabHost));
        return view;
    }

    /**
     * Optional extra listener; TabPageChangeListener2 forwards pager events to it when it is not
     * null.
     */
    ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public void onResume() {
        super.onResume();
        // viewPager is null until onCreateView has run; once set, resuming applies the
        // first-tab-only sliding rule again, since no page-selected event fires on resume.
        if (viewPager != null) {
            final int index = viewPager.getCurrentItem();
            ((MainActivity) getActivity()).setSlidingEnabled(index == 0);
        }
    }

    private ViewPager viewPager;
}
