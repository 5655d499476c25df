// Stand-in for the tab-layout library's custom tab view provider: a small replacement written from
// the app's callers (ui/TabViewProvider).
package com.ogaclejapan.smarttablayout;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public interface k {
    View a(ViewGroup container, int position, PagerAdapter adapter);
}
