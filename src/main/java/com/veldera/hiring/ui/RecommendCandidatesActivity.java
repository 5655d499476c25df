/*
 * Shows two fragment pages in a ViewPager tied to a SmartTabLayout strip: page 0 lists candidates
 * still to recommend and page 1 those already recommended, for the position whose id arrives in
 * the intent. The title bar's back and search buttons get listeners bound to this activity, and
 * the hot-key click flips between the two pages.
 */
package com.veldera.hiring.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.veldera.hiring.R;

public class RecommendCandidatesActivity extends BaseActionBarActivity {

    protected ViewPager viewPager;

    /**
     * Read from the ext_key_position_id extra that PositionDetailsActivity.onRecommendClick sets;
     * null if the activity is started without it.
     */
    public String positionId;


    @Override
    protected void initViews() {
        titleView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.to_be_recommended);
        backView.setImageResource(R.drawable.ic_navigation_back);
        backView.setOnClickListener(new CloseClickListener(this));
        searchView.setOnClickListener(new SearchClickListener(this));
    }

    /**
     * Index of the page that onClickHotKey treats as current; only 0 and 1 are handled, and any
     * other value makes the click do nothing.
     */
    int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabhost_viewpager_layout);
        SmartTabLayout smartTabLayout = (SmartTabLayout) findViewById(R.id.tab_host);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The order of the add calls fixes the page indices, RecommendCandidatesFragment2 at 0 and
        // RecommendCandidatesFragment at 1, and onClickHotKey's cases rely on that order.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(R.string.to_be_recommended, RecommendCandidatesFragment2.class)
                .add(R.string.recommended, RecommendCandidatesFragment.class)
                .create());
        viewPager.setAdapter(adapter);
        smartTabLayout.setViewPager(viewPager);
        smartTabLayout.setOnPageChangeListener(new RecommendPageChangeListener(this));

        positionId = getIntent().getStringExtra("ext_key_position_id");


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onClickHotKey(View v) {
        // Switches to the other page and sets the title to that page's name, e.g. from tab 0 it
        // moves to page 1 and shows the recommended title.
        switch (currentTab) {
            case 0: //待推荐
                titleView.setText(R.string.recommended);
                viewPager.setCurrentItem(1);
                break;
            case 1: //已推荐
                titleView.setText(R.string.to_be_recommended);
                viewPager.setCurrentItem(0);
                break;
        }
    }

}
