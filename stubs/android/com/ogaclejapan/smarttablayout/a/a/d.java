// Stand-in for the tab-layout library's builder of fragment pages: a small replacement written
// from the app's callers (ui/AccountTabsFragment, ui/RecommendCandidatesActivity).
package com.ogaclejapan.smarttablayout.a.a;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class d {
    private final c items;

    d(Context context) {
        items = new c(context);
    }

    public d a(int titleRes, Class<? extends Fragment> fragmentClass) {
        return a(titleRes, fragmentClass, null);
    }

    public d a(int titleRes, Class<? extends Fragment> fragmentClass, Bundle args) {
        items.add(new a(items.a().getString(titleRes), fragmentClass, args));
        return this;
    }

    public c a() {
        return items;
    }
}
