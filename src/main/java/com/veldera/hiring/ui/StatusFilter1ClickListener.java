/*
 * Toggles the auditing button of the status filter screen inside a single-choice group of status
 * buttons. If the button is selected, a tap drops its highlight and empties activity.status. If
 * not, the tap saves StatusTypes.getStatusType(1) in activity.status, highlights the button, and
 * puts the thirteen other buttons it names back to unselected, dark grey text on white. The
 * listeners for codes 10, 11 and 12 apply the same steps to their own buttons.
 */
package com.veldera.hiring.ui;

import android.view.View;

import com.veldera.hiring.R;
import com.veldera.hiring.StatusTypes;

class StatusFilter1ClickListener implements View.OnClickListener {
    StatusFilter1ClickListener(AllCandidatesStatusFiltrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The branch follows the button's selected flag alone, never its colours.
        if (activity.auditingButton.isSelected()) {
            activity.auditingButton.setSelected(false);
            activity.auditingButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.auditingButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            // Only this button needs resetting, since the others were cleared when it was
            // selected.
            activity.status = "";
        } else {
            // Example: with entering selected, a tap here saves code 1's status, shows auditing as
            // selected with a grey_divider background and actionbar_bg text, and puts entering
            // back to unselected dark_grey on white.
            activity.status = StatusTypes.getStatusType(1);
            activity.auditingButton.setSelected(true);
            activity.auditingButton.setBackgroundColor(activity.getResources().getColor(R.color.grey_divider));
            // Clearing every other selected flag keeps one choice at a time; one left set would
            // turn a later tap on it into a deselect that empties status while code 1 is saved.
            activity.auditFailButton.setSelected(false);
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

            // The chosen button is marked with actionbar_bg text, the rest with the dark_grey also
            // used on deselect.
            activity.auditingButton.setTextColor(activity.getResources().getColor(R.color.actionbar_bg));
            activity.auditFailButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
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

            // This button is missing from the white reset so that the grey_divider background
            // given above survives.
            activity.auditFailButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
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

    /**
     * Filter activity whose button and status fields are changed by this listener, which keeps no
     * other state.
     */
    final AllCandidatesStatusFiltrateActivity activity;
}
