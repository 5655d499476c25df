/*
 * Handles taps on the unoutdated status button as a toggle that writes a status into the host
 * activity and restyles the status buttons. A tap on a selected button clears it and empties
 * status. A tap on an unselected one stores StatusTypes.getStatusType(13), marks this button
 * selected, and deselects and restyles the thirteen other buttons it names. The sibling listeners
 * follow the same pattern, so at most one of these buttons is selected at a time, as long as
 * selection changes only go through them.
 */
package com.veldera.hiring.ui;

import android.view.View;

import com.veldera.hiring.R;
import com.veldera.hiring.StatusTypes;

class StatusFilter13ClickListener implements View.OnClickListener {
    /**
     * Host activity whose package-visible button fields and status field this listener reads and
     * overwrites directly. It is set once in the constructor and never replaced.
     */
    final AllCandidatesStatusFiltrateActivity activity;

    StatusFilter13ClickListener(AllCandidatesStatusFiltrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view's own selected flag is the only toggle state; the listener keeps none of its
        // own, so the branch follows whatever isSelected reports at the moment of the tap.
        if (activity.unoutdatedButton.isSelected()) {
            activity.unoutdatedButton.setSelected(false);
            activity.unoutdatedButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.unoutdatedButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            // An empty string means no status is chosen. This branch restyles only this button,
            // relying on the others already having their unselected look.
            activity.status = "";
        } else {
            // Status is written before any restyling. No returnResult call follows, unlike in the
            // reset listener, so this tap only records the choice and changes how the buttons
            // look.
            activity.status = StatusTypes.getStatusType(13);

            activity.unoutdatedButton.setSelected(true);
            activity.unoutdatedButton.setBackgroundColor(activity.getResources().getColor(R.color.grey_divider));
            // Clearing the other thirteen flags keeps the single-selection rule. Leaving one out
            // would let two buttons report isSelected true, and the next tap on that stale one
            // would take the clear branch and empty status.
            activity.auditingButton.setSelected(false);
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
            activity.outdatedButton.setSelected(false);

            // The selected look is actionbar_bg text on a grey_divider background. The unselected
            // look, used below and in the clear branch, is dark_grey text on white.
            activity.unoutdatedButton.setTextColor(activity.getResources().getColor(R.color.actionbar_bg));
            activity.auditingButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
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
            activity.outdatedButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));

            // This button's own background was already set to grey_divider above, so only the
            // thirteen others are reset to white here.
            activity.auditingButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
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
            activity.outdatedButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
        }
    }
}
