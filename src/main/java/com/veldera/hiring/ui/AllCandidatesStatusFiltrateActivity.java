/*
 * Filter picker that returns one status string to the screen that opened it. The current filter
 * arrives in the intent and is kept both as initialStatus and as the working status.
 * bindStatusButtons highlights the button whose status matches and gives each button a click
 * listener that receives this activity. Confirming returns status through returnResult. Back first
 * restores initialStatus, so the caller gets its old filter back.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veldera.hiring.R;

public class AllCandidatesStatusFiltrateActivity extends BaseActionBarActivity {
    /**
     * The selection that will be returned. It starts equal to initialStatus.
     */
    String status ;
    /**
     * The filter the screen opened with, kept so back can undo any change.
     */
    String initialStatus;
    TextView auditingButton;
    TextView auditFailButton;
    TextView followButton;
    TextView followFailButton;
    TextView interviewButton;
    TextView interviewFailButton;
    TextView interviewSuccessButton;
    TextView enteringButton;
    TextView entryFailButton;
    TextView offeringButton;
    TextView offerFailButton;
    TextView hiredButton;
    TextView unoutdatedButton;
    TextView outdatedButton;
    /**
     * Needs setContentView and a non-null status first, because it looks up the views and calls
     * equalsIgnoreCase on status.
     */
    private void bindStatusButtons() {
        auditingButton = (TextView) findViewById(R.id.tv_shenhe_zhong);
        auditFailButton = (TextView) findViewById(R.id.tv_shenhe_shibai);
        auditingButton.setOnClickListener(new StatusFilter1ClickListener(this));
        auditFailButton.setOnClickListener(new StatusFilter2ClickListener(this));

        followButton = (TextView) findViewById(R.id.tv_genjin_zhong);
        followFailButton = (TextView) findViewById(R.id.tv_genjin_shibai);
        followButton.setOnClickListener(new StatusFilter3ClickListener(this));
        followFailButton.setOnClickListener(new StatusFilter4ClickListener(this));

        interviewButton = (TextView) findViewById(R.id.tv_mianshi_zhong);
        interviewFailButton = (TextView) findViewById(R.id.tv_mianshi_shibai);
        interviewSuccessButton = (TextView) findViewById(R.id.tv_mianshi_chenggong);
        interviewButton.setOnClickListener(new StatusFiltrateClickListener(this));
        interviewFailButton.setOnClickListener(new StatusFilter7ClickListener(this));
        interviewSuccessButton.setOnClickListener(new StatusFilter6ClickListener(this));

        offeringButton = (TextView) findViewById(R.id.tv_offer_zhong);
        offerFailButton = (TextView) findViewById(R.id.tv_offer_shibai);
        offeringButton.setOnClickListener(new StatusFilter8ClickListener(this));
        offerFailButton.setOnClickListener(new StatusFilter9ClickListener(this));

        enteringButton = (TextView) findViewById(R.id.tv_ruzhi_zhong);
        entryFailButton = (TextView) findViewById(R.id.tv_ruzhi_shibai);
        enteringButton.setOnClickListener(new StatusFilter10ClickListener(this));
        entryFailButton.setOnClickListener(new StatusFilter11ClickListener(this));

        hiredButton = (TextView) findViewById(R.id.tv_baoqi_zhong);
        unoutdatedButton = (TextView) findViewById(R.id.tv_baoqi_no);
        outdatedButton = (TextView) findViewById(R.id.tv_baoqi_yes);
        hiredButton.setOnClickListener(new StatusFilter12ClickListener(this));
        unoutdatedButton.setOnClickListener(new StatusFilter13ClickListener(this));
        outdatedButton.setOnClickListener(new StatusFilter14ClickListener(this));

        // "ALL" is compared ignoring case, while every other status must match exactly. So "all"
        // highlights nothing, and neither does "auditing" in lower case. At most one button is
        // highlighted, and an unknown string highlights none.
        if (!status.equalsIgnoreCase("ALL")) {
            if (status.equals("AUDITING")) {
                // A highlighted button is marked selected and gets the action bar colour as text
                // on the divider grey background. Every branch below does the same for its own
                // button.
                auditingButton.setSelected(true);
                auditingButton.setTextColor(getResources().getColor(R.color.actionbar_bg));
                auditingButton.setBackgroundColor(getResources().getColor(R.color.grey_divider));
            } else if (status.equals("FOLLOW")) {
                followButton.setSelected(true);
                followButton.setTextColor(getResources().getColor(R.color.actionbar_bg));
                followButton.setBackgroundColor(getResources().getColor(R.color.grey_divider));
            } else if (status.equals("INTERVIEW")) {
                interviewButton.setSelected(true);
                interviewButton.setTextColor(getResources().getColor(R.color.actionbar_bg));
                interviewButton.setBackgroundColor(getResources().getColor(R.color.grey_divider));
            }else if (status.equals("ENTRING")) {
                enteringButton.setSelected(true);
                enteringButton.setTextColor(getResources().getColor(R.color.actionbar_bg));
                enteringButton.setBackgroundColor(getResources().getColor(R.color.grey_divider));
            }else if (status.equals("AUDITFAIL")) {
                auditFailButton.setSelected(true);
                auditFailButton.setTextColor(getResources().getColor(R.color.actionbar_bg));
                auditFailButton.setBackgroundColor(getResources().getColor(R.color.grey_divider));
            } else if (status.equals("FOLLOWFAIL")) {
                followFailButton.setSelected(true);
                followFailButton.setTextColor(getResources().getColor(R.color.actionbar_bg));
                followFailButton.setBackgroundColor(getResources().getColor(R.color.grey_divider));
            } else if (status.equals("INTERVIEWFAIL")) {
                interviewFailButton.setSelected(true);
                interviewFailButton.setTextColor(getResources().getColor(R.color.actionbar_bg));
                interviewFailButton.setBackgroundColor(getResources().getColor(R.color.grey_divider));
            } else if (status.equals("INTERVIEWSUCC")) {
                interviewSuccessButton.setSelected(true);
                interviewSuccessButton.setTextColor(getResources().getColor(R.color.actionbar_bg));
                interviewSuccessButton.setBackgroundColor(getResources().getColor(R.color.grey_divider));
            } else if (status.equals("ENTRYFAIL")) {
                entryFailButton.setSelected(true);
                entryFailButton.setTextColor(getResources().getColor(R.color.actionbar_bg));
                entryFailButton.setBackgroundColor(getResources().getColor(R.color.grey_divider));
            }else if (status.equals("OFFERING")) {
                offeringButton.setSelected(true);
                offeringButton.setTextColor(getResources().getColor(R.color.actionbar_bg));
                offeringButton.setBackgroundColor(getResources().getColor(R.color.grey_divider));
            }else if (status.equals("OFFERFAIL")) {
                offerFailButton.setSelected(true);
                offerFailButton.setTextColor(getResources().getColor(R.color.actionbar_bg));
                offerFailButton.setBackgroundColor(getResources().getColor(R.color.grey_divider));
            }else if (status.equals("HIRED")) {
                hiredButton.setSelected(true);
                hiredButton.setTextColor(getResources().getColor(R.color.actionbar_bg));
                hiredButton.setBackgroundColor(getResources().getColor(R.color.grey_divider));
            }else if (status.equals("UNOUTDATED")) {
                unoutdatedButton.setSelected(true);
                unoutdatedButton.setTextColor(getResources().getColor(R.color.actionbar_bg));
                unoutdatedButton.setBackgroundColor(getResources().getColor(R.color.grey_divider));
            }else if (status.equals("OUTDATED")) {
                outdatedButton.setSelected(true);
                outdatedButton.setTextColor(getResources().getColor(R.color.actionbar_bg));
                outdatedButton.setBackgroundColor(getResources().getColor(R.color.grey_divider));
            }
        }
    }
    /**
     * RESULT_FIRST_USER is not RESULT_OK. AllCandidatesStatusActivity reads the extra without
     * checking the code.
     */
    final void returnResult() {
        Intent data = new Intent();
        data.putExtra("ext_key_allcandidates_status", status);
        setResult(RESULT_FIRST_USER, data);
        finish();
    }
    @Override
    protected void initViews() {
        titleView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.title_activity_all_candidates_status_filtrate);
        backView.setImageResource(R.drawable.ic_navigation_back);
        // The back icon uses its own ResetFilterClickListener rather than onBackPressed.
        backView.setOnClickListener(new ResetFilterClickListener(this));
    }

    /**
     * Still returns a result, but with the opening value. AllCandidatesStatusActivity then sees no
     * change and does not reload.
     */
    @Override
    public void onBackPressed() {
        status = initialStatus;
        returnResult();
    }
    /**
     * Returns whatever status holds at the moment of the tap.
     */
    public void onConfirmClick(View view) {
        returnResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allcandidates_status_filtrate);
        // If the extra is missing, status is null and bindStatusButtons cannot call
        // equalsIgnoreCase on it.
        initialStatus = getIntent().getStringExtra("ext_key_allcandidates_status");
        status=initialStatus;
        bindStatusButtons();
    }
}
