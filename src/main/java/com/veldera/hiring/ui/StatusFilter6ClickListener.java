/*
 * Makes one status filter button act as a toggle in a single-choice group. A click either clears
 * this button and empties the activity's status string, or stores the type 6 status and makes this
 * button the only selected one among fourteen, resetting the selected flag, text colour and
 * background of each button. The sibling listeners for types 7, 8 and 9 change the same shared
 * fields in the same way.
 */
package com.veldera.hiring.ui;

import android.view.View;

import com.veldera.hiring.R;
import com.veldera.hiring.StatusTypes;

/*
 * 面试通过
 */
class StatusFilter6ClickListener implements View.OnClickListener {

    /**
     * Screen whose status string and filter buttons this listener reads and rewrites.
     */
    final AllCandidatesStatusFiltrateActivity activity;

    StatusFilter6ClickListener(AllCandidatesStatusFiltrateActivity activity) {
        this.activity = activity;
    }

    /**
     * The button's own selected flag, not the status string, decides whether this click deselects
     * or selects.
     */
    @Override
    public void onClick(View v) {
        // The deselect path restyles only this button, because selecting through these listeners
        // has already cleared every other one.
        if (activity.interviewSuccessButton.isSelected()) {//取消状态筛选
            activity.interviewSuccessButton.setSelected(false);
            activity.interviewSuccessButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.interviewSuccessButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));

            // An empty string rather than null is stored when nothing is chosen.
            activity.status = "";
        } else {
            // The status is updated before any restyling. The value comes from StatusTypes for
            // index 6, the way the sibling listeners use 7, 8 and 9.
            activity.status = StatusTypes.getStatusType(6);

            // The selected flag plus a grey_divider background mark the chosen button, and the
            // others are set back to white below.
            activity.interviewSuccessButton.setSelected(true);
            activity.interviewSuccessButton.setBackgroundColor(activity.getResources().getColor(R.color.grey_divider));

            // These thirteen buttons are cleared by name. A status button added to the activity
            // must be added here and in each sibling listener, or two could show as selected.
            activity.auditingButton.setSelected(false);
            activity.auditFailButton.setSelected(false);
            activity.followButton.setSelected(false);
            activity.followFailButton.setSelected(false);
            activity.interviewButton.setSelected(false);
            activity.interviewFailButton.setSelected(false);
            activity.offeringButton.setSelected(false);
            activity.offerFailButton.setSelected(false);
            activity.enteringButton.setSelected(false);
            activity.entryFailButton.setSelected(false);
            activity.hiredButton.setSelected(false);
            activity.unoutdatedButton.setSelected(false);
            activity.outdatedButton.setSelected(false);

            // Selected text uses actionbar_bg, and the others go back to dark_grey, the same
            // colour the deselect path uses.
            activity.interviewSuccessButton.setTextColor(activity.getResources().getColor(R.color.actionbar_bg));

            activity.auditingButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.auditFailButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.followButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.followFailButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.interviewButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.interviewFailButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.offeringButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.offerFailButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.enteringButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.entryFailButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.hiredButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.unoutdatedButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.outdatedButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));

            // The three blocks of calls must name the same thirteen buttons, so that flag, text
            // colour and background always agree.
            activity.auditingButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            activity.auditFailButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            activity.followButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            activity.followFailButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            activity.interviewButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            activity.interviewFailButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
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
