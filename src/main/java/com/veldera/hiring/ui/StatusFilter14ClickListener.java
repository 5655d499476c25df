/*
 * Turns the outdated status button into an on/off filter choice stored in the host activity's
 * status field. If the button is already selected, a tap unselects it, restores its plain colours
 * and empties status. Otherwise the tap stores StatusTypes.getStatusType(14), gives this button
 * the highlighted look, and unselects the thirteen other buttons it lists, painting them dark grey
 * on white. Because every sibling listener does the same for its own button, the buttons act like
 * a radio group that can also be left with nothing chosen.
 */
package com.veldera.hiring.ui;

import android.view.View;

import com.veldera.hiring.R;
import com.veldera.hiring.StatusTypes;

class StatusFilter14ClickListener implements View.OnClickListener {
    /**
     * Shared host activity; its button and status fields are written here directly rather than
     * through methods, so renaming any of them breaks this listener.
     */
    final AllCandidatesStatusFiltrateActivity activity;

    StatusFilter14ClickListener(AllCandidatesStatusFiltrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The decision rests only on the button's current selected flag. A second tap on the same
        // button always lands in this branch and undoes the first.
        if (activity.outdatedButton.isSelected()) {
            activity.outdatedButton.setSelected(false);
            activity.outdatedButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            activity.outdatedButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            // Clearing status to the empty string undoes this button's choice. The other buttons
            // are left alone because the selecting branch already left them unselected and plain.
            activity.status = "";
        } else {
            // Example: a first tap finds the flag false, stores getStatusType(14) and sets the
            // flag; a second tap finds it true and resets status to "".
            activity.status = StatusTypes.getStatusType(14);

            activity.outdatedButton.setSelected(true);
            activity.outdatedButton.setBackgroundColor(activity.getResources().getColor(R.color.grey_divider));
            // Each of the thirteen other flags is cleared so that only this button counts as
            // selected. A missed flag would leave a stale button that a later tap would treat as a
            // clear instead of a select.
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
            activity.unoutdatedButton.setSelected(false);

            // Highlighted text colour for the chosen button; every other button named below gets
            // dark_grey so none keeps an old highlight.
            activity.outdatedButton.setTextColor(activity.getResources().getColor(R.color.actionbar_bg));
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
            activity.unoutdatedButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));

            // Background resets skip this button, which received grey_divider before the flag
            // changes above.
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
            activity.unoutdatedButton.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
        }
    }
}
