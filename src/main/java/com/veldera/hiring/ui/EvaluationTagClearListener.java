/*
 * Click handler that always puts one evaluation tag into its unselected look and drops its label
 * from the activity's selected set. Unlike the toggle listener, it does this whatever the tag's
 * current state, so repeated clicks have the same effect.
 */
package com.veldera.hiring.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldera.hiring.R;
import com.veldera.hiring.ui.widget.CircleImageView;

class EvaluationTagClearListener implements View.OnClickListener {
    final CandidateEvaluationActivity activity;
    final RelativeLayout layout;
    final TextView textView;
    final CircleImageView circleImage;
    final ImageView checkMark;

    EvaluationTagClearListener(CandidateEvaluationActivity activity, RelativeLayout layout, TextView textView,
                                      CircleImageView circleImage, ImageView checkMark) {
        this.activity = activity;
        this.layout = layout;
        this.textView = textView;
        this.circleImage = circleImage;
        this.checkMark = checkMark;
    }

    @Override
    public void onClick(View v) {
        // Clearing the layout's selected flag keeps it in step with the toggle listener, which
        // reads this flag to decide its next action.
        layout.setSelected(false);
        textView.setBackgroundDrawable(activity.createTagDrawable(R.color.evaluation_not_selected));
        circleImage.setImageDrawable(new ColorDrawable(activity.getResources().getColor(R.color.evaluation_not_selected)));
        checkMark.setVisibility(View.GONE);
        // The set is keyed by the visible label text, so the text must not change between
        // selecting and clearing the tag, or the entry stays behind.
        activity.selectedEvaluations.remove(textView.getText().toString());
    }
}
