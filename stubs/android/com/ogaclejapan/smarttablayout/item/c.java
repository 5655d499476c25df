// Stand-in for the tab-layout library's view page item: a small replacement written from the
// app's callers (adapter/SmartTabPagerAdapter).
package com.ogaclejapan.smarttablayout.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** One view page: its title, width and layout. */
public class c {
    private final CharSequence title;
    private final float width;
    private final int layoutRes;

    public c(CharSequence title, float width, int layoutRes) {
        this.title = title;
        this.width = width;
        this.layoutRes = layoutRes;
    }

    public CharSequence a() {
        return title;
    }

    public float b() {
        return width;
    }

    public View a(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(layoutRes, container, false);
    }
}
