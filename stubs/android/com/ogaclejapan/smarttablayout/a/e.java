// Stand-in for the tab-layout library's builder of view pages: a small replacement written from
// the app's callers (ui/TabHostFragment).
package com.ogaclejapan.smarttablayout.a;

import android.content.Context;

import com.ogaclejapan.smarttablayout.item.c;

public class e {
    private final d items;

    e(Context context) {
        items = new d(context);
    }

    public e a(int titleRes, int layoutRes) {
        items.add(new c(items.a().getString(titleRes), 1f, layoutRes));
        return this;
    }

    public d a() {
        return items;
    }
}
