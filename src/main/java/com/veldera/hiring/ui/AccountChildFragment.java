/*
 * Shows one page-by-page list of account details for a single payment status, chosen from the
 * "account_type" argument. Pages of 10 are requested from ApiRepository, and an
 * AccountDetailsCallback is handed this fragment and the page number. A LoadMoreScrollListener is
 * wired to the list, and the swipe layout reloads page 1. Tapping a row's status action slides an
 * in-row comment in or out and records that state in the adapter.
 */
package com.veldera.hiring.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import com.veldera.hiring.BlbApp;
import com.veldera.hiring.PaymentStatus;
import com.veldera.hiring.R;
import com.veldera.hiring.adapter.StatusActionCallback;
import com.veldera.hiring.network.ApiRepository;

public class AccountChildFragment extends Fragment
	implements SwipeRefreshLayout.OnRefreshListener, StatusActionCallback {
	private static final String TAG = AccountChildFragment.class.getSimpleName();
	private SwipeRefreshLayout swipeRefresh;
	private TextView emptyView;
	ListView listView;
	AccountInfoAdapter adapter;
	/**
	 * The type read from the arguments, or 0 when there are none.
	 */
	private int accountType = 0;
	/**
	 * Sent to the server as the status filter; it stays "ALL" only when the fragment has no
	 * arguments.
	 */
	private String status = "ALL";
	int page = 1;
	/**
	 * Starts at 0, so hasMoreData returns false until this is raised above the adapter's count.
	 */
	int totalCount = 0;
	
	public AccountChildFragment() {
		// default empty constructor
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arg = getArguments();
		if (arg != null) {
			accountType = arg.getInt("account_type", 0);
			// Replaces the "ALL" default with the status name for this account type.
			status = PaymentStatus.getPaymentStatusName(accountType);
		}
	}
	
	final void updateEmptyView() {
		boolean empty = (adapter.getCount() <= 0);
		emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * The page number is passed to the callback as well, so the response can be matched to the
	 * page that asked for it.
	 */
	final void loadPage(int page) {
		ApiRepository.getInstance().getAccountDetails(page,
				10, status,
				new AccountDetailsCallback(this, page));
	}
	
	/**
	 * Only a page-1 load is started by the swipe indicator, in onCreateView or onRefresh, so later
	 * pages leave it alone.
	 */
	final void stopRefreshing(int page) {
		if (1 != page) {
			return;
		}
		if (swipeRefresh.isRefreshing()) {
			swipeRefresh.setRefreshing(false);
		}
	}
	
	/**
	 * The footer is not counted by the adapter. For example, 10 items of a total of 25 gives true.
	 */
	final boolean hasMoreData() {
		return adapter.getCount() < totalCount;
	}
	
	@Override
	public void onStatusAction(int position, int action, String remark) {
		// Turns an adapter position into a child index of the ListView, which holds only on-screen
		// rows. With no headers, position 12 and first visible 10 give child 2; an off-screen row
		// has no child and is skipped.
		int index = position - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount();
		View childView = listView.getChildAt(index);
		if (childView == null) {
			return;
		}
		TextView comment = (TextView) childView.findViewById(R.id.tv_comment);
		View left = childView.findViewById(R.id.left);
		TranslateAnimation ta = null;
		// Any action while the comment is showing hides it and slides it right by the left view's
		// width. Only action 3 shows it, sliding in from that edge over 300 ms with an empty remark
		// shown as n/a.
		if (comment.getVisibility() == View.VISIBLE) {
			comment.setVisibility(View.GONE);
			ta = new TranslateAnimation(0, left.getRight(), 0, 0);
			ta.setInterpolator(BlbApp.getInstance(),
					android.R.anim.accelerate_decelerate_interpolator);
			ta.setDuration(300);
			comment.startAnimation(ta);
		} else {
			if (3 == action) {
				remark = TextUtils.isEmpty(remark) ?
						getString(R.string.n_a) : remark;
				comment.setText(remark);
				comment.setHeight(childView.getHeight());
				comment.setVisibility(View.VISIBLE);
				ta = new TranslateAnimation(left.getRight(), 0, 0, 0);
				ta.setInterpolator(BlbApp.getInstance(),
						android.R.anim.accelerate_decelerate_interpolator);
				ta.setDuration(300);
				comment.startAnimation(ta);
			}
		}
		// The visibility set just above is read back, so the adapter records the state after the
		// toggle and not the animation's end.
		adapter.setChecked(position, comment.getVisibility() == View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_account_child,
				container, false);
		swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
		swipeRefresh.setColorSchemeResources(R.color.actionbar_bg, R.color
				.black, R.color.actionbar_bg, R.color.black);
		swipeRefresh.setOnRefreshListener(this);
		emptyView = (TextView) rootView.findViewById(R.id.empty_view);
		listView = (ListView) rootView.findViewById(R.id.list);
		// The footer reuses the header layout as a spacer below the last row.
		View footer = LayoutInflater.from(getActivity()).inflate(
				R.layout.listview_header, null);
		listView.addFooterView(footer);
		adapter = new AccountInfoAdapter(this, getActivity(), this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
		// Shows the indicator for the first load; stopRefreshing clears it once page 1 answers.
		swipeRefresh.setRefreshing(true);
		loadPage(1);
		return rootView;
	}
	
	@Override
	public void onRefresh() {
		loadPage(1);
	}
}
