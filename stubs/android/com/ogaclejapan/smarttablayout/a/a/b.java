// Stand-in for the tab-layout library's fragment page adapter: a small replacement written from
// the app's callers (ui/AccountTabsFragment, ui/RecommendCandidatesActivity).
package com.ogaclejapan.smarttablayout.a.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class b extends FragmentPagerAdapter {
    private final c pages;

    public b(FragmentManager fm, c pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).newFragment(pages.a());
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }
}
