/*
 * Searches the candidates of one position by keyword and shows them in a paged list with a loading
 * footer and an empty view. The action bar holds the search field, and its listener objects share
 * this activity's fields. loadCandidates requests pageIndex from one of two repository endpoints
 * chosen by pageType, and onResult either replaces or appends adapter items and advances
 * pageIndex. Before display, buildItems marks accessory items with a file status taken from
 * SearchHistory's saved and recent name lists; the download callbacks record finished files there
 * and rerun that marking. onResume restarts at page one and reloads the history first.
 */
package com.veldera.hiring.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldera.hiring.R;
import com.veldera.hiring.adapter.CandidateAdapter;
import com.veldera.hiring.adapter.PositionClickListener;
import com.veldera.hiring.network.ApiRepository;
import com.veldera.hiring.network.ImageLoadListener;
import com.veldera.hiring.network.ResultListener;
import com.veldera.hiring.beans.CandidateItem;
import com.veldera.hiring.beans.CandidateListResp;
import com.veldera.hiring.store.SearchHistory;
import com.veldera.hiring.utils.Validator;

import java.util.ArrayList;
import java.util.List;

public class SearchCandidatesActivity extends AppCompatActivity implements ResultListener,
        ImageLoadListener {
    /**
     * Only used for the adapter's initial mode; onResult passes its own mode of 1 or 2 when a
     * first page arrives.
     */
    private int adapterMode = 2;
    ListView candidateList;
    CandidateAdapter candidateAdapter;
    /**
     * One-based page to request next; onResume resets it to 1, and onResult advances it only while
     * more results remain.
     */
    int pageIndex = 1;
    boolean hasMore;
    /**
     * While null, loadCandidates sends nothing, so no request is made until a keyword is assigned.
     */
    String keyword = null;
    public String positionId;
    /**
     * Read from the intent in onCreate, defaulting to 0; 0 selects the to-be-recommended endpoint
     * and 1 the recommended one, and 1 also switches the adapter to mode 1.
     */
    public int pageType;
    protected EditText searchInput;
    protected ImageView clearButton;
    private TextWatcher textWatcher = new SearchCandidatesTextWatcher(this);
    private PositionClickListener itemClickListener = new SearchCandidatesItemClickListener(this);
    private TextView emptyView;
    private RelativeLayout footerLayout;


    /**
     * Returns a new list holding every input item in order, or null for null input. For ACCESSORY
     * items with a file path, it builds a name from splitExtension's two parts and the id and
     * compares it with each history entry. A saved match sets file status 1 and a recent match
     * sets 2; because the recent loop runs second, a name in both lists ends at 2. For example,
     * parts {"A", "B"} with id 42 give the name "B_42A".
     */
    private ArrayList<CandidateItem> buildItems(List<CandidateItem> items) {
        if (items == null)
            return null;
        ArrayList<String> savedSearches = SearchHistory.getInstance().savedSearches;
        ArrayList<String> recentSearches = SearchHistory.getInstance().recentSearches;
        ArrayList<CandidateItem> result = new ArrayList<CandidateItem>();
        int count = items.size();
        for (int i = 0; i < count; i++) {
            CandidateItem item = items.get(i);
            if ("ACCESSORY".equalsIgnoreCase(item.getType())) {
                if (TextUtils.isEmpty(item.getFilePath())) {
                    result.add(item);
                    // The continue keeps an item without a file path from being added a second
                    // time below.
                    continue;
                }
                String[] parts = Validator.splitExtension(item.getFileName());
                StringBuffer builder = new StringBuffer(parts[1]);
                builder.append("_").append(item.getId()).append(parts[0]);
                String target = builder.toString();
                int savedSize = savedSearches.size();
                int recentSize = recentSearches.size();
                String name;
                for (int j = 0; j < savedSize; j++) {
                    name = savedSearches.get(j);
                    if (name.equals(target)) {
                        item.setFileStatus(1);
                    }
                }
                for (int j = 0; j < recentSize; j++) {
                    name = recentSearches.get(j);
                    if (name.equals(target)) {
                        item.setFileStatus(2);
                    }
                }
            }
            result.add(item);
        }
        return result;
    }

    private void initActionBar() {
        ActionBar ab = getSupportActionBar();
        ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ab.setCustomView(R.layout.action_bar_search);
        ImageView closeBtn = (ImageView) ab.getCustomView().findViewById(R.id.iv_back);
        clearButton = (ImageView) ab.getCustomView().findViewById(R.id.iv_delete);
        searchInput = (EditText) ab.getCustomView().findViewById(R.id.et_input);
        searchInput.setHint(R.string.search_candidates_hint);
        searchInput.requestFocus();

        closeBtn.setOnClickListener(new SearchCloseClickListener(this));

        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnKeyListener(new SearchKeyListener(this));
    }

    private void setFooterVisible(boolean visible) {
        footerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化列表视图
     */
    private void initListViews() {
        Context context = getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View header = inflater.inflate(R.layout.listview_header, null);
        candidateList.addHeaderView(header);
        footerLayout = (RelativeLayout) inflater.inflate(R.layout.load_more_footer, null, false);
        TextView textView = (TextView) footerLayout.findViewById(R.id.msg);
        ProgressBar progressBar = (ProgressBar) footerLayout.findViewById(R.id.progress);
        textView.setText(R.string.loading);
        progressBar.setVisibility(View.VISIBLE);
        footerLayout.setVisibility(View.GONE);
        candidateList.addFooterView(footerLayout);

    }

    /**
     * Load candidates by search page type
     */
    final void loadCandidates() {
        if (keyword == null) {
            return;
        }
        // The footer is shown before the request and hidden again in onResult or onFailure.
        setFooterVisible(true);
        // Both endpoints request pages of 20; a pageType other than 0 or 1 matches no case and
        // sends no request.
        switch (pageType) {
            case 0:
                ApiRepository.getInstance().listToBeRecommendedResumes(pageIndex, 20,
                        positionId, keyword, this);
                break;
            case 1:
                ApiRepository.getInstance().listRecommendedResumes(pageIndex, 20,
                        positionId, keyword, this);
                break;
        }
    }

    private void updateEmptyView() {
        emptyView.setVisibility(candidateAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * buildItems changes the status of the items it is given through setFileStatus; the new list
     * it returns is dropped here, so any effect comes only through those items.
     */
    private ArrayList<CandidateItem> reloadItems() {
        return buildItems(candidateAdapter.getItems());
    }

    /**
     * pageIndex is left as it was, so the next load asks for the same page again.
     */
    @Override
    public void onFailure(int error, int status) {
        setFooterVisible(false);
        updateEmptyView();
    }

    @Override
    public void onLoadFailed(ImageView statusView, TextView progressView) {
        statusView.setVisibility(View.VISIBLE);
        statusView.setImageResource(R.drawable.ic_resume_download_begin);
        progressView.setVisibility(View.GONE);
        reloadItems();
    }

    @Override
    public void onLoadComplete(ImageView statusView, TextView progressView, String fileName) {
        statusView.setVisibility(View.VISIBLE);
        statusView.setImageResource(R.drawable.ic_resume_download_succeed);
        progressView.setVisibility(View.GONE);
        // The file name goes into both history lists, so if it matches an item's built name,
        // reloadItems leaves that item at status 2 because the recent list is checked last.
        SearchHistory.getInstance().addRecentSearch(fileName);
        SearchHistory.getInstance().addSavedSearch(fileName);
        reloadItems();
    }

    @Override
    public void onResult(Object resp) {
        CandidateListResp response = (CandidateListResp) resp;

        // Mode 2 by default and 1 when pageType is 1; it is only applied when the first page
        // arrives.
        int mode = 2;
        switch (pageType) {
            case 1:
                mode = 1;
                break;
        }
        setFooterVisible(false);
        // A failed or null response only hides the footer; the list and the empty view stay as
        // they were.
        boolean succeed = response != null && response.isSuccess();
        if (succeed) {
            List<CandidateItem> items = response.getData();
            if (items != null) {
                ArrayList<CandidateItem> data = buildItems(items);
                // buildItems copied the items into a new list, so clearing the response list
                // leaves the data handed to the adapter intact.
                items.clear();
                if (pageIndex == 1) {
                    candidateAdapter.setModeAndItems(mode, data);
                } else {
                    candidateAdapter.addItems(data);
                }
                // Compares the adapter count with the server total. With a total of 45 and pages
                // of 20, counts of 20 and 40 advance pageIndex to 2 and 3; at 45, hasMore becomes
                // false and pageIndex stays 3.
                hasMore = candidateAdapter.getCount() < response.getTotalCount();
                if (hasMore) {
                    pageIndex++;
                }
            }
            updateEmptyView();
        }
    }

    /**
     * Builds the action bar, list and adapter before reading positionId and pageType from the
     * intent. No request is sent here; the first load comes from onResume, which runs after this
     * method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_candidates);
        initActionBar();
        emptyView = (TextView) findViewById(R.id.empty_view);
        candidateList = (ListView) findViewById(R.id.candidate_list);
        initListViews();
        candidateAdapter = new CandidateAdapter(this, null, adapterMode);
        candidateAdapter.setOnItemClickListener(itemClickListener);
        candidateAdapter.setDownloadCallback(this);
        candidateList.setAdapter(candidateAdapter);
        candidateList.setOnItemClickListener(new SearchItemClickListener(this));
        candidateList.setOnScrollListener(new SearchScrollListener(this));
        positionId = getIntent().getStringExtra("ext_key_position_id");
        pageType = getIntent().getIntExtra("ext_key_curpage_id", 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Only the first back press event finishes the activity; repeats from a held key go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageIndex = 1;
        // History is reloaded before loading so that buildItems marks items against the current
        // lists.
        SearchHistory.getInstance().reload();
        loadCandidates();
    }

}
