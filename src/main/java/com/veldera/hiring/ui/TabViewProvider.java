/*
 * Inflates one tab view per position for the account tab strip, each with a title, an icon and a
 * divider line. SmartTabLayout calls createTabView for each page, and TabPageChangeListener2 later
 * finds the icon in these views by id.
 */
package com.veldera.hiring.ui;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.veldera.hiring.PaymentStatus;
import com.veldera.hiring.R;

class TabViewProvider implements SmartTabLayout.TabProvider {
    TabViewProvider(AccountTabsFragment fragment, LayoutInflater inflater, int tabCount) {
        this.fragment = fragment;
        this.inflater = inflater;
        this.tabCount = tabCount;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        View layout = inflater.inflate(R.layout.activity_allcandidates_status_tabhost, container, false);
        TextView title = (TextView) layout.findViewById(R.id.tv_title);
        ImageView icon = (ImageView) layout.findViewById(R.id.iv_icon);
        // the last tab has no divider line
        if (position == tabCount - 1) {
            View line = layout.findViewById(R.id.view_line);
            line.setVisibility(View.GONE);
        }
        // Only tab 0 starts with the selected icon, matching the pager's first page before any
        // selection event.
        if (position == 0) {
            icon.setImageResource(R.drawable.ic_new_status_selected);
        }
        // The text comes from PaymentStatus by position, not from the string titles given to the
        // pager items.
        title.setText(PaymentStatus.getPaymentTabTitle(position));
        return layout;
    }

    final AccountTabsFragment fragment;
    final LayoutInflater inflater;
    final int tabCount;
}
