/*
 * Toggles one industry row on tap. It flips the row's selection state and swaps its left drawable.
 * It also keeps IndustryActivity.selectedTagIds in step, adding the id when the row becomes
 * selected and removing it when the row is cleared.
 */
package com.veldera.hiring.ui;

import android.view.View;
import android.widget.TextView;

/**
 * 点击行业，切换选中状态
 */
class IndustryItemClickListener implements View.OnClickListener {

    final IndustryActivity activity;
    final TextView view;

    IndustryItemClickListener(IndustryActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The tag must be the IndustrySelection set when the row was rendered. A fresh object
        // replaces it rather than the old one being changed.
        IndustrySelection selection = (IndustrySelection) this.view.getTag();
        if (selection.selected) {
            this.view.setTag(new IndustrySelection(activity, selection.getId(), false));
            // setCompoundDrawables does not set bounds, so the drawable from getItemDrawable must
            // already have them.
            this.view.setCompoundDrawables(this.activity.getItemDrawable(false), null, null, null);
            // selectedTagIds is keyed by id. The contains checks keep it free of duplicates.
            if (activity.selectedTagIds.contains(selection.getId())) {
                activity.selectedTagIds.remove(selection.getId());
            }
        } else {
            this.view.setTag(new IndustrySelection(activity, selection.getId(), true));
            this.view.setCompoundDrawables(this.activity.getItemDrawable(true), null, null, null);

            if (!activity.selectedTagIds.contains(selection.getId())) {
                activity.selectedTagIds.add(selection.getId());
            }
        }
    }
}
