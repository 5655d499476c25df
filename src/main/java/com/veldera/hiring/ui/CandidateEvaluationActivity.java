/*
 * Lets the user pick evaluation tags for a candidate and add free text, then sends both as a
 * recommendation. onCreate reads the position id, candidate id and name from the intent and builds
 * one tag view per entry of the default evaluations array. Each tag gets a toggle listener and a
 * clear listener bound to this activity and to that tag's views. onConfirmClick joins
 * selectedEvaluations and the custom text with "|" and passes the result to
 * ApiRepository.recommendResume.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldera.hiring.R;
import com.veldera.hiring.network.ApiRepository;
import com.veldera.hiring.ui.widget.CircleImageView;

import java.util.ArrayList;

public class CandidateEvaluationActivity extends BaseActionBarActivity {

    private String positionId;
    private String candidateId;
    private String candidateName;

    private EditText customEvaluationInput;
    private LinearLayout evaluationsContainer;
    private TextView nameView;

    /**
     * Package-private and never added to in this class; onConfirmClick reads it in list order, so
     * that order decides the order of the joined text.
     */
    ArrayList<String> selectedEvaluations = new ArrayList<String>();

    @Override
    protected void initViews() {
        titleView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);

        titleView.setText(R.string.title_activity_candidate_evaluation);
        backView.setImageResource(R.drawable.ic_navigation_back);
        backView.setOnClickListener(new CandidateEvaluationBackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidate_evaluation);
        final Intent intent = getIntent();
        positionId = intent.getStringExtra("ext_key_position_id");
        candidateId = intent.getStringExtra("ext_key_candidate_id");
        candidateName = intent.getStringExtra("ext_key_candidate_name");
        nameView = (TextView) findViewById(R.id.name);
        evaluationsContainer = (LinearLayout) findViewById(R.id.default_evaluations_container);
        customEvaluationInput = (EditText) findViewById(R.id.custom_evaluation);

        addDefaultEvaluations();
    }

    /**
     * Returns a new drawable on every call, so changing one tag's paint color leaves the other
     * tags unchanged.
     */
    final ShapeDrawable createTagDrawable(int colorResId) {
        ShapeDrawable d = new ShapeDrawable();
        float radius = getResources().getDimension(R.dimen.corner_radius_small);
        // Define the radii of all four corners
        float[] radii = new float[]{
                radius, radius, radius, radius, radius, radius, radius, radius,
        };

        // RoundRectShape takes eight radii, an x and y pair for each corner, so all four corners
        // share one radius, and the null inset makes the shape solid.
        d.setShape(new RoundRectShape(radii, null, null));
        int color = getResources().getColor(colorResId);
        d.getPaint().setColor(color);

        return d;
    }

    private void addDefaultEvaluations() {  // add tag name pre-defined
        // A missing name extra shows an empty string.
        nameView.setText((candidateName == null) ? "" : candidateName);

        String[] evaluationArray = getResources().getStringArray(
                R.array.default_candidate_evaluations);

        final int[] colors = new int[]{ // 绿蓝褐橙
                R.color.evaluation_light_green, R.color.evaluation_light_blue,
                R.color.evaluation_brown, R.color.evaluation_orange
        };

        // The four colors and their count go to each tag's toggle listener.
        final int colorCount = colors.length;
        LayoutInflater inflater = LayoutInflater.from(this);
        int count = evaluationArray.length;
        for (int i = 0; i < count; i++) {
            RelativeLayout layout = (RelativeLayout) inflater
                    .inflate(R.layout.default_evaluation_item_layout,
                            evaluationsContainer, false);
            // Each tag layout stores its index in the default array as its view tag.
            layout.setTag(i);
            CircleImageView indicator = (CircleImageView) layout
                    .findViewById(R.id.indicator);
            // Every tag starts in the not-selected color, on both its indicator and its text
            // background.
            indicator
                    .setImageDrawable(new ColorDrawable(
                            getResources()
                                    .getColor(R.color.evaluation_not_selected)));
            TextView tv = (TextView) layout.findViewById(R.id.evaluation);
            ImageView remove = (ImageView) layout.findViewById(R.id.btn_remove);
            tv.setText(evaluationArray[i]);
            tv.setBackgroundDrawable(createTagDrawable(R.color.evaluation_not_selected));
            tv.setOnClickListener(new EvaluationTagToggleListener(this, layout, colors, colorCount, tv,
                    indicator, remove));
            remove.setOnClickListener(new EvaluationTagClearListener(this, layout, tv, indicator, remove));
            evaluationsContainer.addView(layout);
        }
    }

    public void onConfirmClick(View view) {
        StringBuffer buffer = new StringBuffer();
        int size = selectedEvaluations.size();
        String custom = customEvaluationInput.getText().toString();
        boolean hasTag = size > 0;
        boolean hasCustom = !TextUtils.isEmpty(custom);

        // Tags are joined with "|" between them, and the custom text follows after one more "|":
        // tags A and B with custom text C give "A|B|C", tag A alone gives "A", and custom text C
        // alone gives "C".
        if (hasTag) {
            for (int i = 0; i < size; i++) {
                buffer.append(selectedEvaluations.get(i));
                if (i+1 < size) {
                    buffer.append("|");
                }
            }
        }
        if (hasCustom) {
            if (hasTag) {
                buffer.append("|");
            }
            buffer.append(custom);
        }
        // Nothing is sent when there is neither a tag nor custom text; a short toast appears
        // instead.
        if (hasTag || hasCustom) {
            ApiRepository.getInstance().recommendResume(candidateId, positionId, buffer.toString(),
                    new RecommendCallback(this));
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_msg), Toast.LENGTH_SHORT).show();
        }
    }

}
