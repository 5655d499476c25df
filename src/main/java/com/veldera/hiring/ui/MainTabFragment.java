/*
 * Base for the fragments shown in MainActivity's content area. onCreate reads the menu position
 * from the arguments and makes sure the shared action bar views exist. It then hides those views,
 * wires the back view to the menu and lets the subclass show what it needs in initTitle. onResume
 * re-enables sliding and highlights the fragment's menu row.
 */
package com.veldera.hiring.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 正文Fragment基本格式
 *
 */
public abstract class MainTabFragment extends Fragment {

    protected int argPosition = 0;
    protected MainActivity mainActivity;

    protected abstract void initTitle();

    /**
     * This replaces any earlier arguments. It must run before the fragment is added, because
     * Android rejects setArguments on an active fragment.
     */
    public void setArgPosition(int pos) {
        Bundle args = new Bundle();
        args.putInt("arg_pos", pos);
        this.setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            argPosition = args.getInt("arg_pos", 0);
        }

        // The host must be a MainActivity, or this cast throws.
        mainActivity = (MainActivity) getActivity();

        // initActionBar runs only if any of the four shared views is still missing, so later
        // fragments reuse the existing views.
        if (mainActivity.titleView == null || mainActivity.backView == null ||
                mainActivity.addView == null || mainActivity.searchView == null) {
            mainActivity.initActionBar();
        }

        // Hiding all four first means each subclass starts from a blank action bar and shows only
        // its own views in initTitle.
        mainActivity.titleView.setVisibility(View.GONE);
        mainActivity.backView.setVisibility(View.GONE);
        mainActivity.addView.setVisibility(View.GONE);
        mainActivity.searchView.setVisibility(View.GONE);
        mainActivity.backView.setOnClickListener(new MainTabBackClickListener(this));
        initTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        mainActivity.setSlidingEnabled(true);
        // Keeps the menu highlight in step with this fragment even when it is reached with the
        // back stack rather than by a menu tap.
        mainActivity.selectMenuItem(argPosition);
    }
}
