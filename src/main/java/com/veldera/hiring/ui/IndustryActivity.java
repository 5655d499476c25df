/*
 * Lets the user pick industry tags and save them. Ids passed in the intent extra preselect
 * entries, and the industry list comes from UserCache or is fetched through ApiRepository. Each
 * child industry is drawn as a TextView that carries an IndustrySelection tag and an
 * IndustryItemClickListener. onSaveClick sends selectedTagIds in an IndustryReq. The stopped flag
 * ties rendering to the lifecycle, so the list is loaded or drawn only on a resume that follows
 * onCreate.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldera.hiring.BlbApp;
import com.veldera.hiring.R;
import com.veldera.hiring.beans.IndustryItem;
import com.veldera.hiring.beans.IndustryItemChildren;
import com.veldera.hiring.beans.ReqBodys.IndustryReq;
import com.veldera.hiring.network.ApiRepository;
import com.veldera.hiring.store.UserCache;

import java.util.ArrayList;
import java.util.List;

public class IndustryActivity extends BaseActionBarActivity {

    /**
     * Shown until industries are rendered from the cache, and hidden on that path only.
     */
    TextView emptyMsgView;
    Button saveButton;
    /**
     * Holds the ids that renderIndustries marks as selected and that onSaveClick sends. It starts
     * with the ids from the intent extra.
     */
    ArrayList<String> selectedTagIds = new ArrayList<>();
    private LinearLayout industriesLayout;
    /**
     * Set in onPause and onStop and cleared only in onCreate. Because renderIndustries appends
     * rows, this keeps a later resume from loading or drawing the list a second time.
     */
    private boolean stopped = false;
    private String[] selectedIds;
    private TextView guideView;

    /**
     * Returns the selected or the normal icon for an industry item.
     */
    Drawable getItemDrawable(boolean selected) {
        Drawable drawable;
        if (selected) {
            drawable = getResources().getDrawable(R.drawable.ic_industry_contain_item_selected);
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_industry_contain_item_normal);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here from its
        // minimum size; without this the icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Appends to industriesLayout without clearing it, so each call adds another full set of rows.
     * A group whose children are null stops the loop, and groups after it are not rendered.
     */
    void renderIndustries(List<IndustryItem> data) {
        LayoutInflater inflater = LayoutInflater.from(this);
        int size = data.size();
        for (int i = 0; i < size; i++) {
            IndustryItem industryItem = data.get(i);
            View titleItemView = inflater.inflate(R.layout.activity_industry_title, industriesLayout, false);
            TextView titleTextView = (TextView) titleItemView.findViewById(R.id.tv_title);
            titleTextView.setText(industryItem.getName());
            industriesLayout.addView(titleTextView);
            LinearLayout containLayout = (LinearLayout) inflater.inflate(R.layout.activity_industry_contain, industriesLayout, false);
            List<IndustryItemChildren> children = industryItem.getChildren();
            if (children == null) {
                break;
            }
            for (int j = 0, size2 = children.size(); j < size2; j++) {
                View containView = inflater.inflate(R.layout.activity_industry_contain_item, containLayout, false);
                TextView textView = (TextView) containView.findViewById(R.id.tv_item);
                IndustryItemChildren industryItemChildren = children.get(j);
                String name = industryItemChildren.getName();
                String id = industryItemChildren.getId();
                // Items whose id is already in selectedTagIds start checked. The IndustrySelection
                // tag carries the id and that starting state for the click listener.
                if (selectedTagIds.contains(id)) {
                    textView.setTag(new IndustrySelection(this, id, true));
                    textView.setCompoundDrawables(getItemDrawable(true), null, null, null);
                } else {
                    textView.setTag(new IndustrySelection(this, id, false));
                    textView.setCompoundDrawables(getItemDrawable(false), null, null, null);
                }
                textView.setText(name);
                // The listener receives both the activity and this row's TextView.
                textView.setOnClickListener(new IndustryItemClickListener(this, textView));
                containLayout.addView(textView);
            }

            industriesLayout.addView(containLayout);
        }
    }

    /**
     * Used only when the cache is empty, so display then depends on IndustryListCallback.
     */
    private void loadIndustries() {
        ApiRepository.getInstance().getIndustryList(new IndustryListCallback(this));
    }

    /**
     * Copies the caller's ids in order; duplicates in the extra stay as separate entries.
     */
    private void initSelectedTags() {
        if (selectedIds != null) {
            for (String selectedId : selectedIds) {
                selectedTagIds.add(selectedId);
            }
        }
    }

    @Override
    protected void initViews() {
        titleView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        // A non-empty id array means existing tags are being edited. For example, two ids give the
        // modify title, while null or an empty array gives the add title.
        if (selectedIds != null && selectedIds.length != 0) {
            titleView.setText(R.string.me_modify_tags);
        } else {
            titleView.setText(R.string.me_add_tags);
        }
        backView.setImageResource(R.drawable.ic_navigation_back);
        backView.setOnClickListener(new IndustryBackClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, because initViews picks the title from it.
        Intent intent = getIntent();
        selectedIds = intent.getStringArrayExtra("insustryids");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry);
        emptyMsgView = (TextView) findViewById(R.id.tv_no_msg);
        saveButton = (Button) findViewById(R.id.btn_save);
        guideView = (TextView) findViewById(R.id.tv_guide);
        // The guide is shown only the first time
        if (BlbApp.getInstance().getBoolean("insustryids")) {
            guideView.setVisibility(View.GONE);
        } else {
            // The flag is written at once, so the guide counts as seen even if the screen is
            // closed right away.
            BlbApp.getInstance().putBoolean("insustryids", true);
            guideView.setVisibility(View.VISIBLE);
        }
        stopped = false;
        industriesLayout = (LinearLayout) findViewById(R.id.lin_father);
        initSelectedTags();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopped = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<IndustryItem> industries = UserCache.getInstance().getIndustries();
        // A missing or empty cache triggers a network load instead of a render.
        if (industries == null || industries.size() == 0) {
            if (!stopped) {
                loadIndustries();
            }
        } else {
            if (!stopped) {
                // Drop a leading entry that has no id
                if (TextUtils.isEmpty(industries.get(0).getId())) {
                    industries.remove(0);
                }
                renderIndustries(industries);
                // The save button is shown and the empty message hidden only on this render path.
                saveButton.setVisibility(View.VISIBLE);
                emptyMsgView.setVisibility(View.GONE);
            }
        }
    }

    public void onSaveClick(View view) {
        if (selectedTagIds == null) {
            Toast.makeText(BlbApp.getInstance(), getResources().getString(R.string.me_no_tags), Toast.LENGTH_SHORT)
                    .show();
        } else {
            // The list is sent as it stands, even when empty, and the reply goes to
            // IndustrySaveCallback.
            ApiRepository.getInstance().modifyIndustry(new IndustryReq(selectedTagIds), new IndustrySaveCallback(this));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }
}
