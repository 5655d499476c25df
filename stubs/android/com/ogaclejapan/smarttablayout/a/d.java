// Stand-in for the tab-layout library's list of view pages: a small replacement written from the
// app's callers (ui/TabHostFragment, adapter/SmartTabPagerAdapter).
package com.ogaclejapan.smarttablayout.a;

import android.content.Context;

import com.ogaclejapan.smarttablayout.item.c;

import java.util.ArrayList;

/** The view pages in order, with the context that inflates them. */
public class d extends ArrayList<c> {
    private final Context context;

    d(Context context) {
        this.context = context;
    }

    public static e a(Context context) {
        return new e(context);
    }

    public Context a() {
        return context;
    }
}
