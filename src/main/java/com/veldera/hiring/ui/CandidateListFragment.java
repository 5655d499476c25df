/*
 * Candidate list tab, with swipe refresh, a "loading" footer and paging in steps of 10.
 * CandidateListCallback fills the adapter and updates page and hasMore.
 * CandidateListScrollListener asks for the next page, and the item click listener opens details.
 * For attachment items, convertItems marks each item's file status by matching a key built from
 * the file name and id against SearchHistory's saved and recent lists. A download result re-runs
 * that marking over the adapter's items.
 */
package com.veldera.hiring.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldera.hiring.R;
import com.veldera.hiring.adapter.CandidateAdapter;
import com.veldera.hiring.beans.CandidateItem;
import com.veldera.hiring.network.ApiRepository;
import com.veldera.hiring.network.ImageLoadListener;
import com.veldera.hiring.store.SearchHistory;
import com.veldera.hiring.utils.Validator;

import java.util.ArrayList;
import java.util.List;

public class CandidateListFragment extends MainTabFragment
	implements SwipeRefreshLayout.OnRefreshListener, ImageLoadListener {
	public static final String TAG = CandidateListFragment.class.getSimpleName();
	ListView listView;
	private RelativeLayout footerView;
	private TextView emptyView;
	private ImageView uploadButton;
	CandidateAdapter adapter;
	SwipeRefreshLayout refreshLayout;
	/**
	 * The next page to request. It is reset to 1 on refresh and on a resume that reloads, and the
	 * callback increments it while more items remain.
	 */
	int page = 1;
	/**
	 * Set by the callback when the adapter holds fewer items than the server's total; the scroll
	 * listener loads more only while it is true.
	 */
	boolean hasMore;
	
	public CandidateListFragment() {
		// default empty constructor
	}
	
	private View initViews(LayoutInflater inflater, View rootView) {
		emptyView = (TextView) rootView.findViewById(R.id.empty_view);
		uploadButton = (ImageView) rootView.findViewById(R.id.iv_hot_key);
		uploadButton.setImageResource(R.drawable.ic_resume_up);
		uploadButton.setOnClickListener(new ResumeUploadClickListener(this));
		initListView(inflater, rootView);
		return rootView;
	}
	
	/**
	 * Changes items in place and returns them in a new list in the same order, or null for null
	 * input. Only "ACCESSORY" items with a non-empty file path are marked. Status 1 means the key
	 * is in saved searches and 2 means it is in recent ones. The recent loop runs last, so a key
	 * in both ends as 2. A status already set is not cleared when no key matches.
	 */
	ArrayList<CandidateItem> convertItems(List<CandidateItem> items) {
		if (items == null) {
			return null;
		}
		ArrayList<String> savedSearches = SearchHistory.getInstance().savedSearches;
		ArrayList<String> recentSearches = SearchHistory.getInstance().recentSearches;
		ArrayList<CandidateItem> result = new ArrayList<CandidateItem>();
		CandidateItem item;
		String fileName;
		String filePath;
		String fileNameKey;
		int itemCount = items.size();
		int savedSearchSize;
		int recentSearchSize;
		for (int i = 0; i < itemCount; i++) {
			item = items.get(i);
			if ("ACCESSORY".equalsIgnoreCase(item.getType())) {
				filePath = item.getFilePath();

				if (!TextUtils.isEmpty(filePath)) {
					fileName = item.getFileName();
					String[] nameExtension = Validator.splitExtension(fileName);
					// The key is element 1 of the split name, an underscore, the item id, then
					// element 0. The item click listener builds the same string as the file
					// identifier.
					StringBuffer fileNameBuf = new StringBuffer(nameExtension[1]);
					fileNameBuf.append("_").append(item.getId()).append(
							nameExtension[0]);
					fileNameKey = fileNameBuf.toString();
					savedSearchSize = savedSearches.size();
					recentSearchSize = recentSearches.size();
					for (int j = 0; j < savedSearchSize; j++) {
						if (savedSearches.get(j).equals(fileNameKey)) {
							item.setFileStatus(1);
						}
					}

					for (int j = 0; j < recentSearchSize; j++) {
						if (recentSearches.get(j).equals(fileNameKey)) {
							item.setFileStatus(2);
						}
					}
				}
			} 
			result.add(item);
		}
		return result;
	}
	
	private void addListHeaderAndFooter(LayoutInflater inflater) {
		View header = LayoutInflater.from(getActivity()).inflate(
				R.layout.listview_header, null);
		listView.addHeaderView(header);
		// The footer starts hidden with "loading" text and a spinning progress bar;
		// setFooterVisible is its only toggle.
		footerView = (RelativeLayout) inflater.inflate(R.layout.load_more_footer, null, false);
		TextView msg = (TextView) footerView.findViewById(R.id.msg);
		ProgressBar progress = (ProgressBar) footerView.findViewById(R.id.progress);
		msg.setText(R.string.loading);
		progress.setVisibility(View.VISIBLE);
		footerView.setVisibility(View.GONE);
		listView.addFooterView(footerView);
	}
	
	/**
	 * Uses the current page, so callers must set page first, as onRefresh and onResume do.
	 */
	void loadCandidates(boolean showFooter) {
		setFooterVisible(showFooter);
		requestCandidates();
	}
	
	private void requestCandidates() {
		// Always asks for 10 items per page.
		ApiRepository.getInstance().listResumes(page, 10, null, 
				new CandidateListCallback(this));
	}
	
	private void initListView(LayoutInflater inflater, View rootView) {
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.actionbar_bg, R.color
				.black, R.color.actionbar_bg, R.color.black);
		listView = (ListView) rootView.findViewById(R.id.candidate_list);
		addListHeaderAndFooter(inflater);
		adapter = new CandidateAdapter(getActivity(), null);
		adapter.setDownloadCallback(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CandidateListItemClickListener(this));
		listView.setOnScrollListener(new CandidateListScrollListener(this));
	}
	
	final void setFooterVisible(boolean visible) {
		footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Callers use this for its in-place file status update on the adapter's items; they do not
	 * keep the returned list.
	 */
	private ArrayList<CandidateItem> getCandidateItems() {
		List<CandidateItem> items = adapter.getItems();
		return convertItems(items);
	}
	
	final void updateEmptyView() {
		emptyView.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
	}
	
	@Override
	protected void initTitle() {
		mainActivity.titleView.setVisibility(View.VISIBLE);
		mainActivity.backView.setVisibility(View.VISIBLE);
		mainActivity.searchView.setVisibility(View.VISIBLE);
		mainActivity.searchView.setImageResource(R.drawable.ic_allstates_watch);
		mainActivity.titleView.setText(R.string.candidate);
		mainActivity.searchView.setOnClickListener(new CandidateAllStatusClickListener(this));
	}

	@Override
	public void onLoadFailed(ImageView statusView, TextView progressView) {
		statusView.setVisibility(View.VISIBLE);
		statusView.setImageResource(R.drawable.ic_resume_download_begin);
		progressView.setVisibility(View.GONE);
		// Re-marks the statuses so the rows reflect the current search history.
		getCandidateItems();
	}
	
	@Override
	public void onLoadComplete(ImageView statusView, TextView progressView, String fileName) {
		statusView.setVisibility(View.VISIBLE);
		statusView.setImageResource(R.drawable.ic_resume_download_succeed);
		progressView.setVisibility(View.GONE);
		// The name goes into both lists, and the re-marking below then gives a matching item
		// status 2, because the recent check runs last.
		SearchHistory.getInstance().addRecentSearch(fileName);
		SearchHistory.getInstance().addSavedSearch(fileName);
		getCandidateItems();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_candidate, container,
				false);
		return initViews(inflater, rootView);
	}

	@Override
	public void onRefresh() {
		// The footer stays hidden here, because the swipe indicator already shows progress.
		page = 1;
		getCandidateItems();
		loadCandidates(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the search history before any reload, so convertItems matches against current
		// entries. It reloads only when the list is empty, starting again from page 1.
		SearchHistory.getInstance().reload();
		if (adapter.getCount() <= 0) {
			page = 1;
			loadCandidates(true);
		}
	}
}
