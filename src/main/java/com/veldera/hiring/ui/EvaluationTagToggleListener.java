/*
 * Click handler that flips one evaluation tag between selected and unselected. It uses the
 * layout's selected flag as the only state. When selected, the tag is coloured from a palette
 * chosen by an Integer index kept in the layout's tag, and its label is added to the activity's
 * selectedEvaluations. When unselected, the grey look returns and the label is removed.
 */
package com.veldera.hiring.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldera.hiring.R;
import com.veldera.hiring.ui.widget.CircleImageView;

class EvaluationTagToggleListener implements View.OnClickListener {
    final CandidateEvaluationActivity activity;
    final RelativeLayout layout;
    /**
     * Palette of color resource ids. colorCount, not colors.length, bounds the index, so it must
     * be positive and no larger than the array length.
     */
    final int[] colors;
    final int colorCount;
    final TextView textView;
    final CircleImageView circleImage;
    final ImageView checkMark;

    EvaluationTagToggleListener(CandidateEvaluationActivity activity, RelativeLayout layout, int[] colors, int
            colorCount,
                                       TextView textView, CircleImageView circleImage, ImageView checkMark) {
        this.activity = activity;
        this.layout = layout;
        this.colors = colors;
        this.colorCount = colorCount;
        this.textView = textView;
        this.circleImage = circleImage;
        this.checkMark = checkMark;
    }

    @Override
    public void onClick(View v) {
        // The new state is the inverse of the stored flag, which other listeners such as the clear
        // listener may also change.
        boolean select = !layout.isSelected();
        layout.setSelected(select);
        // The layout's tag must hold an Integer. A null tag throws on unboxing, and any other type
        // throws ClassCastException.
        int colorIndex = (Integer) layout.getTag();
        if (select) {
            // The index wraps around the palette. For example, tag 6 with colorCount 4 gives 6 % 4
            // = 2, so colors[2] is used.
            int colorResId = colors[colorIndex % colorCount];
            textView.setBackgroundDrawable(activity.createTagDrawable(colorResId));
            circleImage.setImageDrawable(new ColorDrawable(activity.getResources().getColor(colorResId)));
            checkMark.setVisibility(View.VISIBLE);
            // Labels are stored by text, so two tags with the same label share one entry and
            // clearing either removes it.
            activity.selectedEvaluations.add(textView.getText().toString());
        } else {
            textView.setBackgroundDrawable(activity.createTagDrawable(R.color.evaluation_not_selected));
            circleImage.setImageDrawable(new ColorDrawable(activity.getResources().getColor(R.color.evaluation_not_selected)));
            checkMark.setVisibility(View.GONE);
            activity.selectedEvaluations.remove(textView.getText().toString());
        }
    }
}
