// Stand-in for the tab-layout library's list of fragment pages: a small replacement written from
// the app's callers (ui/AccountTabsFragment, ui/RecommendCandidatesActivity).
package com.ogaclejapan.smarttablayout.a.a;

import android.content.Context;

import java.util.ArrayList;

/** The fragment pages in order, with the context that makes their fragments. */
public class c extends ArrayList<a> {
    private final Context context;

    c(Context context) {
        this.context = context;
    }

    public static d a(Context context) {
        return new d(context);
    }

    public Context a() {
        return context;
    }
}
