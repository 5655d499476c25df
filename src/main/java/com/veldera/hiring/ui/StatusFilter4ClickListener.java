/*
 * Toggles the follow-fail status button and records the choice in the host activity's status
 * field. When the button is selected, a tap unselects it, gives it dark grey text on white and
 * empties status. When it is not, the tap stores StatusTypes.getStatusType(4), highlights and
 * selects this button, and unselects and resets the thirteen other buttons it names. Since the
 * sibling listeners treat their own buttons the same way, no two of these buttons stay selected as
 * long as only these listeners change selection.
 */
package com.veldera.hiring.ui;

import android.view.View;

import com.veldera.hiring.R;
import com.veldera.hiring.StatusTypes;

class StatusFilter4ClickListener implements View.OnClickListener {
    /**
     * Host activity holding the buttons and the status string; the listener writes to those fields
     * directly and keeps no state of its own.
     */
    final AllCandidatesStatusFiltrateActivity activity;

    StatusFilter4ClickListener(AllCandidatesStatusFiltrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The decision comes from the button's selected flag alone, so the same tap twice in a row
        // turns the choice on and then off again.
        if (activity.followFailButton.isSelected()) {
            activity.followFailButton.setSelected(false);
            activity.followFailButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.followFailButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            // The empty status means no status is chosen; only this button is restyled, as the
            // others were already unselected when this one was chosen.
            activity.status = "";
        } else {
            // Status is recorded before any view changes, and returnResult is not called, so the
            // choice is only stored here.
            activity.status = StatusTypes.getStatusType(4);
            // Here the background is set before the flag, while the sibling listeners do the
            // reverse; the two calls do not depend on each other, so either order gives the same
            // result.
            activity.followFailButton.setBackgroundColor(activity.getResources().getColor(R.color.grey_divider));
            activity.followFailButton.setSelected(true);
            // Unselecting the thirteen other buttons keeps a single selection; a stale flag on one
            // of them would make its next tap clear status instead of choosing its value.
            activity.auditingButton.setSelected(false);
            activity.auditFailButton.setSelected(false);
            activity.followButton.setSelected(false);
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

            // The selected button gets actionbar_bg text and all others get dark_grey, matching
            // the colours the clear branch restores.
            activity.followFailButton.setTextColor(activity.getResources().getColor(R.color.actionbar_bg));
            activity.auditingButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.auditFailButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.followButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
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

            // Backgrounds of the other buttons return to white; this button already has
            // grey_divider from just before its flag was set.
            activity.auditingButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            activity.auditFailButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            activity.followButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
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
