/*
 * Lists candidates' statuses page by page under a status filter, with pull-to-refresh and a
 * separate filter screen. loadCandidates sends statusFilter and pageIndex to
 * ApiRepository.listResumeStatuses, and CandidateStatusCallback2 receives the results. onRefresh
 * and a changed filter reset pageIndex to 1, and onResume loads whenever the adapter is empty.
 * Tapping a row's status action slides a reason panel in or out over that row, and the adapter
 * records which rows are expanded.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import com.veldera.hiring.BlbApp;
import com.veldera.hiring.R;
import com.veldera.hiring.StatusTypes;
import com.veldera.hiring.adapter.StatusActionCallback;
import com.veldera.hiring.adapter.StatusAdapter;
import com.veldera.hiring.network.ApiRepository;

public class AllCandidatesStatusActivity extends BaseActionBarActivity implements SwipeRefreshLayout.OnRefreshListener,StatusActionCallback {
    ListView candidateList;
    StatusAdapter adapter;
    SwipeRefreshLayout swipeContainer;
    boolean hasMore;
    /**
     * Page numbers start at 1. onRefresh and a filter change both reset this value to 1.
     */
    int pageIndex = 1;
    private TextView emptyView;
    /**
     * Starts as StatusTypes.getStatusType(0) in onCreate. After that it changes only through the
     * result of the filter screen.
     */
    String statusFilter;
    final void loadCandidates() {
        // The page size is fixed at 10 rows per request.
        ApiRepository.getInstance().listResumeStatuses(statusFilter,pageIndex,10,new CandidateStatusCallback2(this));
    }
    final void updateEmptyView() {
        // The empty view is visible exactly when the adapter holds no rows.
        emptyView.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initViews() {
        titleView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.title_activity_all_candidates_status);
        backView.setImageResource(R.drawable.ic_navigation_back);
        searchView.setImageResource(R.drawable.ic_allcandidates_status_filtrate);
        backView.setOnClickListener(new CloseStatusClickListener(this));
        searchView.setOnClickListener(new FiltrateClickListener(this));
    }

    @Override
    public void onStatusAction(int position, int status, String reason) {
        // Turns the adapter position into an index among the list's visible children. For example,
        // position 5 with first visible position 3 and one header gives 5 - 3 + 1 = 3. A row
        // scrolled out of view gives null, and then nothing happens.
        int childIndex = position - candidateList.getFirstVisiblePosition() + candidateList.getHeaderViewsCount();
        View view = candidateList.getChildAt(childIndex);
        if (view != null) {
            TextView reasonView = (TextView) view.findViewById(R.id.tv_comment);
            View leftArea = view.findViewById(R.id.left);

            // An open panel is always closed, whatever the status. It slides toward the right by
            // the width up to leftArea's right edge over 300 ms.
            if (reasonView.getVisibility() == View.VISIBLE) {
                reasonView.setVisibility(View.GONE);

                TranslateAnimation hideAnimation = new TranslateAnimation(0, leftArea.getRight(), 0, 0);
                hideAnimation.setInterpolator(getApplicationContext(), android.R.anim.accelerate_decelerate_interpolator);
                hideAnimation.setDuration(300);
                reasonView.startAnimation(hideAnimation);
            } else if (status == 2 || status == 11 || status == 4 || status == 7 || status == 9 || status == 13) {
                reasonView.setText(TextUtils.isEmpty(reason) ? getString(R.string.n_a) : reason);
                // The panel takes the row's height so it covers the whole row.
                reasonView.setHeight(view.getHeight());
                reasonView.setVisibility(View.VISIBLE);

                TranslateAnimation showAnimation = new TranslateAnimation(leftArea.getRight(), 0, 0, 0);
                showAnimation.setInterpolator(getApplicationContext(), android.R.anim.accelerate_decelerate_interpolator);
                showAnimation.setDuration(300);
                reasonView.startAnimation(showAnimation);
            }

            // Records the final state: false after hiding, and also when a status outside the list
            // left the panel closed.
            adapter.setExpanded(position, reasonView.getVisibility() == View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from page 1 only when the returned filter differs. The same filter skips the
        // request. An empty list is loaded by onResume, which follows.
        String selectedStatus = data.getStringExtra("ext_key_allcandidates_status");
        if (!selectedStatus.equals(statusFilter)) {
            statusFilter = selectedStatus;
            pageIndex = 1;
            if (adapter.getCount() > 0) {
                loadCandidates();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default filter before the user picks one on the filter screen.
        statusFilter=StatusTypes.getStatusType(0);
        setContentView(R.layout.fragment_candidate);

        emptyView = (TextView) findViewById(R.id.empty_view);
        findViewById(R.id.iv_hot_key).setVisibility(View.GONE);

        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(this);
        swipeContainer.setColorSchemeResources(R.color.actionbar_bg, R.color.black, R.color.actionbar_bg, R.color.black);

        candidateList = (ListView) findViewById(R.id.candidate_list);

        // The same header layout is inflated twice, once used as the list header and once as the
        // footer.
        View footer = LayoutInflater.from(BlbApp.getInstance()).inflate(R.layout.listview_header, null);
        candidateList.addHeaderView(LayoutInflater.from(BlbApp.getInstance()).inflate(R.layout.listview_header, null));
        candidateList.addFooterView(footer);

        // The adapter starts with no data. Because it is empty, onResume performs the first load.
        adapter = new StatusAdapter(BlbApp.getInstance(), null, this);
        candidateList.setAdapter(adapter);
        candidateList.setOnItemClickListener(new CandidateItemClickListener2(this));
        candidateList.setOnScrollListener(new CandidateListScrollListener2(this));

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadCandidates();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first load, and a retry when coming back to a list that is still empty.
        if (adapter != null && adapter.getCount() <= 0) {
            loadCandidates();
        }
    }
}
