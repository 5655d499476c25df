/*
 * Base activity that puts one custom action bar layout in place and then asks subclasses to build
 * their views. onCreate runs initActionBar first, so the title, back, add and search views are
 * found and hidden before initViews runs. Subclasses can then show only the parts they need.
 */
package com.veldera.hiring.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldera.hiring.R;

public abstract class BaseActionBarActivity extends AppCompatActivity {

    protected TextView titleView;

    protected ImageView backView;

    protected ImageView addView;

    protected ImageView searchView;

    /**
     * Sets up the custom action bar. It is public, so a subclass can call it again, which inflates
     * the layout anew and replaces the four view fields.
     */
    public void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // Without a support action bar this block is skipped and all four view fields stay null,
        // so subclasses must check them before use.
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.action_bar_new);
            titleView = (TextView) actionBar.getCustomView().findViewById(R.id.tv_title);
            backView = (ImageView) actionBar.getCustomView().findViewById(R.id.iv_back);
            addView = (ImageView) actionBar.getCustomView().findViewById(R.id.iv_add);
            searchView = (ImageView) actionBar.getCustomView().findViewById(R.id.iv_search);
            // Every part starts as GONE, so a subclass must make visible each view it uses.
            titleView.setVisibility(View.GONE);
            backView.setVisibility(View.GONE);
            addView.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This order is required: initViews may use titleView and the other fields, which are set
        // only by initActionBar.
        initActionBar();
        initViews();
    }

    protected abstract void initViews();
}
