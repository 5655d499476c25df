/*
 * Makes the audit-fail status button a toggle over the host activity's status value. Tapping it
 * while it is selected unselects it, gives it dark grey text on white and sets status to the empty
 * string. Tapping it while it is unselected sets status to StatusTypes.getStatusType(2), selects
 * and highlights it, and unselects and unhighlights the thirteen other buttons it names. The other
 * status listeners mirror this, so their buttons keep at most one selection between them as long
 * as only these listeners change it.
 */
package com.veldera.hiring.ui;

import android.view.View;

import com.veldera.hiring.R;
import com.veldera.hiring.StatusTypes;

class StatusFilter2ClickListener implements View.OnClickListener {
    /**
     * Activity that owns the buttons and the status string; this listener changes that state in
     * place, and the activity reads the outcome from its own fields.
     */
    final AllCandidatesStatusFiltrateActivity activity;

    StatusFilter2ClickListener(AllCandidatesStatusFiltrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button's selected flag decides whether this tap turns the filter off or on; no other
        // record of the current choice is kept here.
        if (activity.auditFailButton.isSelected()) {
            activity.auditFailButton.setSelected(false);
            activity.auditFailButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.auditFailButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            // Status becomes the empty string, meaning no status is chosen; only this button is
            // restyled because the others were already unselected when it was chosen.
            activity.status = "";
        } else {
            // Status is stored first; returnResult is not called, so the tap records a choice
            // without delivering it.
            activity.status = StatusTypes.getStatusType(2);

            activity.auditFailButton.setSelected(true);
            activity.auditFailButton.setBackgroundColor(activity.getResources().getColor(R.color.grey_divider));
            // The thirteen other buttons lose their selected flag here, keeping the one-at-a-time
            // rule; if any kept it, tapping that button next would clear status instead of
            // choosing its value.
            activity.auditingButton.setSelected(false);
            activity.followButton.setSelected(false);
            activity.followFailButton.setSelected(false);
            activity.interviewButton.setSelected(false);
            activity.interviewFailButton.setSelected(false);
            activity.interviewSuccessButton.setSelected(false);
            activity.offeringButton.setSelected(false);
            activity.offerFailButton.setSelected(false);
            activity.enteringButton.setSelected(false);
            activity.entryFailButton.setSelected(false);
            activity.hiredButton.setSelected(false);
            activity.unoutdatedButton.setSelected(false);
            activity.outdatedButton.setSelected(false);

            // This button gets actionbar_bg text while the rest return to dark_grey, the same
            // colour the clear branch uses.
            activity.auditFailButton.setTextColor(activity.getResources().getColor(R.color.actionbar_bg));
            activity.auditingButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.followButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.followFailButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.interviewButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.interviewFailButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.interviewSuccessButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.offeringButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.offerFailButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.enteringButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.entryFailButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.hiredButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.unoutdatedButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.outdatedButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));

            // Every listed button except this one goes back to a white background; this one was
            // set to grey_divider right after being selected.
            activity.auditingButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            activity.followButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            activity.followFailButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            activity.interviewButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            activity.interviewFailButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            activity.interviewSuccessButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            activity.offeringButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            activity.offerFailButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            activity.enteringButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            activity.entryFailButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            activity.hiredButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            activity.unoutdatedButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            activity.outdatedButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
        }
    }
}
