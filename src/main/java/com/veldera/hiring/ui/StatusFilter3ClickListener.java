/*
 * Provides the tap behaviour of the follow status button, switching it between chosen and not
 * chosen and keeping the host activity's status in step. On a selected button, the tap clears the
 * flag, restores dark grey text on white and empties status. On an unselected button, it stores
 * StatusTypes.getStatusType(3), selects and shades this button, and clears the flag and colours of
 * the thirteen other buttons it lists. With its sibling listeners doing the same, the group holds
 * at most one selected button whenever selection only changes through them.
 */
package com.veldera.hiring.ui;

import android.view.View;

import com.veldera.hiring.R;
import com.veldera.hiring.StatusTypes;

class StatusFilter3ClickListener implements View.OnClickListener {
    /**
     * Reference to the host activity, whose package-private buttons and status this listener
     * changes directly.
     */
    final AllCandidatesStatusFiltrateActivity activity;

    StatusFilter3ClickListener(AllCandidatesStatusFiltrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The selected flag on the button stands for the current choice, so this test alone
        // chooses between turning the filter off and turning it on.
        if (activity.followButton.isSelected()) {
            activity.followButton.setSelected(false);
            activity.followButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.followButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            // Status is emptied to show no status is chosen; the other buttons are left as they
            // are since choosing this one already reset them.
            activity.status = "";
        } else {
            // Example: with auditing chosen, a tap here sets status to getStatusType(3) and the
            // lines below unselect auditing and repaint it dark grey on white.
            activity.status = StatusTypes.getStatusType(3);

            activity.followButton.setSelected(true);
            activity.followButton.setBackgroundColor(activity.getResources().getColor(R.color.grey_divider));
            // Each of the thirteen other buttons is unselected so only this one reports isSelected
            // true; a missed one would clear status on its next tap instead of selecting.
            activity.auditingButton.setSelected(false);
            activity.auditFailButton.setSelected(false);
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

            // The chosen button takes actionbar_bg text and the rest take dark_grey, the pair the
            // clear branch also relies on.
            activity.followButton.setTextColor(activity.getResources().getColor(R.color.actionbar_bg));
            activity.auditingButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.auditFailButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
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

            // White backgrounds go to all the other buttons; this button's grey_divider shade was
            // applied when it was selected above.
            activity.auditingButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            activity.auditFailButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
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
