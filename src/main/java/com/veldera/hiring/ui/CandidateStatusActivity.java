/*
 * Lists candidate statuses for one position in a pull-to-refresh list. onCreate binds the list
 * with a spacer header and a hidden loading footer, reads the position id, and starts the first
 * load with the footer shown. onRefresh resets pageNumber to 1 and reloads with only the swipe
 * spinner. Requests go to ApiRepository.getResumeStatus ten rows at a time, with a
 * CandidateStatusCallback bound to this activity. onStatusAction, the StatusActionCallback this
 * activity hands to its StatusAdapter, slides a row's comment panel in or out.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldera.hiring.R;
import com.veldera.hiring.adapter.StatusActionCallback;
import com.veldera.hiring.adapter.StatusAdapter;
import com.veldera.hiring.network.ApiRepository;

public class CandidateStatusActivity extends BaseActionBarActivity implements
        OnRefreshListener, StatusActionCallback {
    public static final String TAG = CandidateStatusActivity.class.getSimpleName();

    private String positionId;

    StatusAdapter statusAdapter;
    boolean hasMore;
    /**
     * Page number sent with each request; it starts at 1 and onRefresh sets it back to 1.
     */
    int pageNumber = 1;
    SwipeRefreshLayout refreshLayout;
    ListView listView;
    private TextView emptyView;
    private RelativeLayout footerView;

    @Override
    protected void initViews() {
        titleView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);

        titleView.setText(R.string.candidate_status);
        backView.setImageResource(R.drawable.ic_navigation_back);
        backView.setOnClickListener(new CandidateStatusFinishListener(this));
    }

    @Override
    public void onStatusAction(int pos, int actionId, String comment) {
        // pos is an adapter position, but getChildAt counts only visible children, and list
        // positions include the header. So adapter position 5, with one header and the first
        // visible list position at 3, gives child index 5 - 3 + 1 = 3. A row that is off screen
        // gives null, and then even the adapter state is left unchanged.
        int adjustedPos = pos - listView.getFirstVisiblePosition()
                + listView.getHeaderViewsCount();
        View view = listView.getChildAt(adjustedPos);
        if (null != view) {
            TextView commentView = (TextView) view.findViewById(R.id.tv_comment);
            View leftView = view.findViewById(R.id.left);

            // An open comment always closes, whatever actionId is, sliding right by the distance
            // of leftView's right edge over 300 ms.
            if (commentView.getVisibility() == View.VISIBLE) {
                commentView.setVisibility(View.GONE);
                TranslateAnimation anim = new TranslateAnimation(0, leftView.getRight(), 0, 0);
                anim.setInterpolator(getApplicationContext(), android.R.anim.accelerate_decelerate_interpolator);
                anim.setDuration(300);
                commentView.startAnimation(anim);
            } else {
                // Only these action ids open a comment; for any other id the panel stays closed,
                // and setExpanded below records false.
                if (actionId == 2
                        || actionId == 11
                        || actionId == 4
                        || actionId == 7
                        || actionId == 9
                        || actionId == 13) {
                    // An empty comment is replaced by the n_a string, so the panel never opens
                    // blank.
                    if (TextUtils.isEmpty(comment)) {
                        comment = getString(R.string.n_a);
                    }
                    commentView.setText(comment);
                    // Matches the row height so the comment covers the whole row, then slides in
                    // from leftView's right edge.
                    commentView.setHeight(view.getHeight());
                    commentView.setVisibility(View.VISIBLE);
                    TranslateAnimation anim = new TranslateAnimation(leftView.getRight(), 0, 0, 0);
                    anim.setInterpolator(getApplicationContext(), android.R.anim.accelerate_decelerate_interpolator);
                    anim.setDuration(300);
                    commentView.startAnimation(anim);
                }
            }

            // Records the resulting visibility for this position in the adapter, whether the panel
            // opened, closed or stayed closed.
            statusAdapter.setExpanded(pos, commentView.getVisibility() == View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidate_status);
        // emptyView and the list must be bound before reloadData, because a missing position id
        // makes loadStatuses call updateEmptyView immediately.
        emptyView = (TextView) findViewById(R.id.empty_view);
        initListView();

        final Intent intent = getIntent();
        positionId = intent.getStringExtra("ext_key_position_id");

        reloadData(true);
    }

    /**
     * The loading footer shows on the first load and on later pages. A swipe refresh passes false
     * and relies on the refresh spinner instead.
     */
    final void reloadData(boolean withFooter) {
        showFooter(withFooter);
        loadStatuses();
    }

    private void initListView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.actionbar_bg, R.color.black, R.color.actionbar_bg,
                R.color.black);

        listView = (ListView) findViewById(R.id.candidate_states_list);
        // Header and footer are added before setAdapter, which ListView requires on older Android
        // versions.
        addHeaderAndFooter();

        // The adapter is created with null data.
        statusAdapter = new StatusAdapter(getApplicationContext(), null, this);
        listView.setAdapter(statusAdapter);
        listView.setOnScrollListener(new CandidateStatusScrollListener(this));
        listView.setOnItemClickListener(new CandidateStatusItemClickListener(this));
    }

    final void showFooter(boolean show) {
        footerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void addHeaderAndFooter() {
        // The header is an empty view of margin_size_nano height that only adds space above the
        // first row.
        int height = getResources().getDimensionPixelOffset(R.dimen.margin_size_nano);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        View empty = new View(getApplicationContext());
        empty.setLayoutParams(lp);
        listView.addHeaderView(empty);

        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        footerView = (RelativeLayout) inflater.inflate(R.layout.load_more_footer, null, false);
        TextView tv = (TextView) footerView.findViewById(R.id.msg);
        ProgressBar progress = (ProgressBar) footerView.findViewById(R.id.progress);

        tv.setText(R.string.loading);
        progress.setVisibility(View.VISIBLE);
        // The footer starts hidden; showFooter toggles it for each load.
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);
    }

    private void loadStatuses() {
        // a position id is required to load statuses
        if (null == positionId) {
            showFooter(false);
            refreshLayout.setRefreshing(false);
            updateEmptyView();
        } else {
            ApiRepository.getInstance().getResumeStatus(positionId, pageNumber, 10,
                    new CandidateStatusCallback(this));
        }
    }

    final void updateEmptyView() {
        // getCount comes from the adapter, so header and footer are excluded, and the empty view
        // shows only when there are no status rows.
        emptyView.setVisibility(statusAdapter.getCount() > 0 ? View.GONE
                : View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // Resets to the first page before reloading.
        pageNumber = 1;
        reloadData(false);
    }

}
