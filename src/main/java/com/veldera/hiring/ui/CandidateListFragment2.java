/*
 * Base fragment for a paged, pull-to-refresh candidate list. onCreateView inflates the layout and
 * wires a header, a hidden loading footer, a CandidateAdapter, a CandidateScrollListener that asks
 * for the next page and a CandidateItemClickListener. Subclasses supply loadData, and their load
 * callbacks write page, hasMore and the adapter's rows back into this fragment. filterItems marks
 * attachment candidates' file status from SearchHistory's saved and recent lists, and
 * getCandidateItems runs it over the rows already shown.
 */
package com.veldera.hiring.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.veldera.hiring.network.ImageLoadListener;
import com.veldera.hiring.store.SearchHistory;
import com.veldera.hiring.utils.Validator;

import java.util.ArrayList;
import java.util.List;

public abstract class CandidateListFragment2 extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, ImageLoadListener {
    /**
     * swipe container
     */
    protected SwipeRefreshLayout refreshLayout;
    /**
     * Package-private so the scroll and click listeners can read its header, footer and last
     * visible positions.
     */
    ListView listView;
    /**
     * 滚动加载显示控件
     */
    protected RelativeLayout footerView;
    /**
     * 起始页
     */
    protected int page = 1;
    /**
     * 数据适配器
     */
    protected CandidateAdapter adapter;
    /**
     * 空数据显示
     */
    private TextView emptyView;
    /**
     * 智能入口图标
     */
    protected ImageView hotKeyIcon;
    /**
     * Set by the subclass's load callback from the server's total count, and checked by
     * CandidateScrollListener before it requests another page.
     */
    protected boolean hasMore;

    /**
     * 增加headerView和footerView
     */
    private void addHeaderFooter(LayoutInflater inflater) {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_header, null);
        // The single header shifts every list position by one, which the click and scroll
        // listeners undo with getHeaderViewsCount.
        listView.addHeaderView(headerView);

        footerView = (RelativeLayout) inflater.inflate(
                R.layout.load_more_footer, null, false);
        TextView textView = (TextView) footerView.findViewById(R.id.msg);
        ProgressBar progressBar = (ProgressBar) footerView.findViewById(R.id.progress);
        textView.setText(R.string.loading);
        progressBar.setVisibility(View.VISIBLE);
        // The footer stays hidden until setFooterVisible(true) is called.
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);
    }

    private void initViews(LayoutInflater inflater, View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.actionbar_bg, R.color.black,
                R.color.actionbar_bg, R.color.black);

        listView = (ListView) view.findViewById(R.id.candidate_list);
        emptyView = (TextView) view.findViewById(R.id.empty_view);
        hotKeyIcon = (ImageView) view.findViewById(R.id.iv_hot_key);

        // Header and footer are added before setAdapter, which older ListView versions require.
        addHeaderFooter(inflater);

        adapter = new CandidateAdapter(getActivity(), null);
        // Registers this fragment as the adapter's download callback; subclasses implement the
        // ImageLoadListener methods.
        adapter.setDownloadCallback(this);
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new CandidateScrollListener(this));
        listView.setOnItemClickListener(new CandidateItemClickListener(this));
    }

    /**
     * 标记附件型候选人的文件状态
     */
    protected ArrayList<CandidateItem> filterItems(List<CandidateItem> items) {
        if (items == null) {
            return null;
        }
        // Both history lists are read once per call. Each input item is kept once and in order,
        // only ACCESSORY items with a non-empty file path can have their status changed, and a
        // null input returns null.
        ArrayList<String> savedSearches = SearchHistory.getInstance().savedSearches;
        ArrayList<String> recentSearches = SearchHistory.getInstance().recentSearches;
        ArrayList<CandidateItem> itemList = new ArrayList<>();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            CandidateItem item = items.get(i);
            if ("ACCESSORY".equalsIgnoreCase(item.getType())) {
                if (TextUtils.isEmpty(item.getFilePath())) {
                    itemList.add(item);
                    continue;
                }
                String[] splited = Validator.splitExtension(item.getFileName());
                StringBuffer newName = new StringBuffer(splited[1]);
                // This is the same identifier CandidateItemClickListener sends as
                // ext_key_file_identifier, so a history entry equal to it marks this item.
                newName.append("_").append(item.getId()).append(splited[0]);
                String name = newName.toString();

                int savedSize = savedSearches.size();
                int recentSize = recentSearches.size();
                for (int j = 0; j < savedSize; j++) {
                    String value = savedSearches.get(j);
                    if (value.equals(name)) {
                        item.setFileStatus(1);
                    }
                }
                // The recent list is checked after the saved list, so a name in both ends with
                // status 2; a name in neither keeps whatever status the item already had.
                for (int j = 0; j < recentSize; j++) {
                    String value = recentSearches.get(j);
                    if (value.equals(name)) {
                        item.setFileStatus(2);
                    }
                }
            }
            itemList.add(item);
        }
        return itemList;
    }

    protected void updateEmptyView() {
        // Counts adapter rows only, so the header and footer never hide the empty text.
        emptyView.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    protected void setFooterVisible(boolean visible) {
        footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected ArrayList<CandidateItem> getCandidateItems() {
        // The returned list is new, but setFileStatus is applied to the objects adapter.getItems
        // returns; onRefresh and onLoadFailed call this only for those changes and ignore the
        // result.
        List<CandidateItem> itemList = adapter.getItems();
        return filterItems(itemList);
    }

    protected abstract void loadData(boolean isLoadMore);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_candidate, container, false);
        initViews(inflater, view);
        return view;
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 and re-marks file statuses on the current rows, then loads with false
        // so the footer stays hidden while the swipe spinner shows.
        page = 1;
        getCandidateItems();
        loadData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.page = 1;
        // History is reloaded first so the next filterItems pass sees the current saved and recent
        // lists.
        SearchHistory.getInstance().reload();
        loadData(true);
    }
}
