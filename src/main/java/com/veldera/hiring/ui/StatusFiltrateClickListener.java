/*
 * Toggles the interview filter on the status filter screen. A click on a selected interview button
 * deselects it, restores grey text on white and sets the activity's status to an empty string.
 * Otherwise, status becomes StatusTypes.getStatusType(5), the interview button is selected with
 * actionbar_bg text on grey_divider, and the thirteen other status buttons are deselected with
 * grey text on white. The listener writes the activity's fields directly and keeps no state of its
 * own.
 */
package com.veldera.hiring.ui;

import android.view.View;

import com.veldera.hiring.R;
import com.veldera.hiring.StatusTypes;

class StatusFiltrateClickListener implements View.OnClickListener {
    /**
     * onClick reads and writes this activity's package-visible button and status fields.
     */
    final AllCandidatesStatusFiltrateActivity activity;

    StatusFiltrateClickListener(AllCandidatesStatusFiltrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button's own selected flag is the toggle state, so the branch taken depends only on
        // the last call to setSelected on it.
        if (activity.interviewButton.isSelected()) {
            activity.interviewButton.setSelected(false);
            activity.interviewButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.interviewButton.setBackgroundColor(activity.getResources().getColor(
                    android.R.color.white));
            // Clearing the status here leaves the other buttons untouched; they keep whatever
            // state they had.
            activity.status = "";
        } else {
            // Status is set before any view changes, from the StatusTypes value for 5.
            activity.status = StatusTypes.getStatusType(5);
            activity.interviewButton.setSelected(true);
            activity.interviewButton.setBackgroundColor(activity.getResources().getColor(R.color.grey_divider));

            // Deselecting all thirteen other buttons leaves the interview button as the only one
            // this branch selects.
            activity.auditingButton.setSelected(false);
            activity.auditFailButton.setSelected(false);
            activity.followButton.setSelected(false);
            activity.followFailButton.setSelected(false);
            activity.interviewFailButton.setSelected(false);
            activity.interviewSuccessButton.setSelected(false);
            activity.offeringButton.setSelected(false);
            activity.offerFailButton.setSelected(false);
            activity.enteringButton.setSelected(false);
            activity.entryFailButton.setSelected(false);
            activity.hiredButton.setSelected(false);
            activity.unoutdatedButton.setSelected(false);
            activity.outdatedButton.setSelected(false);

            // Text colors follow selection: actionbar_bg for the interview button and dark_grey
            // for the rest.
            activity.interviewButton.setTextColor(activity.getResources().getColor(R.color.actionbar_bg));
            activity.auditingButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.auditFailButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.followButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.followFailButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.interviewFailButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.interviewSuccessButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.offeringButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.offerFailButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.enteringButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.entryFailButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.hiredButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.unoutdatedButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.outdatedButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));

            // The interview button's grey_divider background was set above; every other button
            // gets white, the same background the deselect branch gives the interview button.
            activity.auditingButton.setBackgroundColor(activity.getResources().getColor(
                    android.R.color.white));
            activity.auditFailButton.setBackgroundColor(activity.getResources().getColor(
                    android.R.color.white));
            activity.followButton.setBackgroundColor(activity.getResources().getColor(
                    android.R.color.white));
            activity.followFailButton.setBackgroundColor(activity.getResources().getColor(
                    android.R.color.white));
            activity.interviewFailButton.setBackgroundColor(activity.getResources().getColor(
                    android.R.color.white));
            activity.interviewSuccessButton.setBackgroundColor(activity.getResources().getColor(
                    android.R.color.white));
            activity.offeringButton.setBackgroundColor(activity.getResources().getColor(
                    android.R.color.white));
            activity.offerFailButton.setBackgroundColor(activity.getResources().getColor(
                    android.R.color.white));
            activity.enteringButton.setBackgroundColor(activity.getResources().getColor(
                    android.R.color.white));
            activity.entryFailButton.setBackgroundColor(activity.getResources().getColor(
                    android.R.color.white));
            activity.hiredButton.setBackgroundColor(activity.getResources().getColor(
                    android.R.color.white));
            activity.unoutdatedButton.setBackgroundColor(activity.getResources().getColor(
                    android.R.color.white));
            activity.outdatedButton.setBackgroundColor(activity.getResources().getColor(
                    android.R.color.white));
        }
    }
}
