// Stand-in for the tab-layout library's fragment page item: a small replacement written from the
// app's callers (ui/AccountTabsFragment, ui/RecommendCandidatesActivity).
package com.ogaclejapan.smarttablayout.a.a;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/** One fragment page: its title, fragment class and arguments. */
class a {
    final CharSequence title;
    final Class<? extends Fragment> fragmentClass;
    final Bundle args;

    a(CharSequence title, Class<? extends Fragment> fragmentClass, Bundle args) {
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }

    Fragment newFragment(Context context) {
        return Fragment.instantiate(context, fragmentClass.getName(), args);
    }
}
