/*
 * Activity that shows the agreement layout under the base activity's custom action bar.
 */
package com.veldera.hiring.ui;

import android.os.Bundle;
import android.view.View;

import com.veldera.hiring.R;

/**
 * Shows the user agreement. The back control closes it.
 */
public class AgreementActivity extends BaseActionBarActivity {

    @Override
    protected void initViews() {
        // The title and back views come from BaseActionBarActivity; both are made visible here
        // before being filled.
        titleView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.title_activity_agreement);
        backView.setImageResource(R.drawable.ic_navigation_back);
        // AgreementCloseClickListener is given this activity so that it can close it.
        backView.setOnClickListener(new AgreementCloseClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
    }
}
