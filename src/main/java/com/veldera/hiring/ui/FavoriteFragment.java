/*
 * Favorites tab: a list with no paging that is reloaded whole on every resume and on swipe.
 * FavoriteListCallback replaces the adapter's items and updates the empty view. On resume it also
 * enables or disables the main activity's sliding, based on the adapter's open rows.
 */
package com.veldera.hiring.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.veldera.hiring.R;
import com.veldera.hiring.adapter.FavoriteAdapter;
import com.veldera.hiring.network.ApiRepository;

import java.util.List;

public class FavoriteFragment extends MainTabFragment implements SwipeRefreshLayout.OnRefreshListener {
	SwipeRefreshLayout swipeRefresh;
	private ListView favoriteList;
	private TextView emptyView;
	FavoriteAdapter adapter;

	public FavoriteFragment() {
		// Empty constructor
	}
	
	private void initViews(View rootView) {
		swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setColorSchemeResources(R.color.actionbar_bg, R.color.
	            black, R.color.actionbar_bg, R.color.black);
		favoriteList = (ListView) rootView.findViewById(R.id.favorite_list);
		addListHeaderAndFooter();
		// The adapter starts with no items until the first load answers.
		adapter = new FavoriteAdapter(null, this);
		favoriteList.setAdapter(adapter);
	}
	
	/**
	 * The header and footer both use the header layout, as spacers above and below the rows.
	 */
	private void addListHeaderAndFooter() {
		View headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.listview_header, null);
		favoriteList.addHeaderView(headerView);
		favoriteList.addFooterView(LayoutInflater.from(getActivity()).inflate(
				R.layout.listview_header, null));
	}
	
	/**
	 * One request fetches the whole list, with no page number.
	 */
	private void loadFavorites() {
		ApiRepository.getInstance().getFavoriteList(new FavoriteListCallback(this));
	}
	
	@Override
	protected void initTitle() {
		mainActivity.titleView.setVisibility(View.VISIBLE);
		mainActivity.backView.setVisibility(View.VISIBLE);
		mainActivity.titleView.setText(R.string.title_activity_favorite);
	}
	
	/**
	 * Public so FavoriteListCallback can call it after a load.
	 */
	public void updateEmptyView() {
		emptyView.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_favorite, container,
				false);
		// Looked up before initViews, which only sets up the list and the swipe layout.
		emptyView = (TextView) rootView.findViewById(R.id.empty_view);
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onRefresh() {
		loadFavorites();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list is fetched again every time the tab resumes, not only when it is empty.
		loadFavorites();
		// Sliding is enabled only when no row is open for delete, or the single open position is
		// null or negative. The check uses the adapter's open rows as they are when resume runs.
		if (adapter != null) {
			List<Integer> data = adapter.getOpenPositions();
			boolean enabled = data == null || data.isEmpty() 
					|| (data.size() == 1 && (data.get(0) == null || data.get(0) < 0));
			mainActivity.setSlidingEnabled(enabled);
		}
	}
}
