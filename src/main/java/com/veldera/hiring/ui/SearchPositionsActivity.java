/*
 * Searches positions by keyword with three filter tabs, industry (0), salary (1) and region (2),
 * whose options appear in a FilterDropdownDialog. Each onResume refreshes the filter data:
 * industries from UserCache or through ApiRepository, salary labels and their min and max bounds
 * from resources, and areas once cached industries are present. Opening a tab stores it in
 * currentTab, and onFilterSelected applies the dropdown's selection to that tab. It stores the
 * chosen id or index, highlights the tab and reloads page one through loadPositions. Each tab
 * layout's tag holds a color resource id that records whether the tab has been given a value yet.
 */
package com.veldera.hiring.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldera.hiring.BlbApp;
import com.veldera.hiring.R;
import com.veldera.hiring.adapter.PositionsAdapter;
import com.veldera.hiring.network.ApiRepository;
import com.veldera.hiring.beans.AreaItem;
import com.veldera.hiring.beans.IndustryItem;
import com.veldera.hiring.store.UserCache;
import com.veldera.hiring.ui.widget.FilterDropdownDialog;
import com.veldera.hiring.ui.widget.FilterSelectListener;

import java.util.ArrayList;

public class SearchPositionsActivity extends AppCompatActivity implements FilterSelectListener {
    protected EditText searchInput;
    protected ImageView clearButton;
    /**
     * 0 is industry, 1 salary and 2 region; written by updateFilterTab and read by getTabViews and
     * onFilterSelected.
     */
    int currentTab;
    int pageIndex = 1;
    /**
     * Server total that hasMore compares with the adapter count; while it is 0, hasMore is false.
     */
    int totalCount = 0;
    String keyword = null;
    /**
     * Set from the intent; picks the "urgent" or "all" category sent with each search.
     */
    private boolean urgent = false;
    RelativeLayout footerView;
    PositionsAdapter positionAdapter;
    private TextView emptyView;
    private RelativeLayout industryLayout;
    private TextView industryText;
    private ImageView industryArrow;
    private View industryLine;
    /**
     * Replaced by the cached list in loadIndustries, which may put a "none" entry with an empty id
     * at index 0.
     */
    ArrayList<IndustryItem> industries = new ArrayList<IndustryItem>();
    private String industryId;
    private RelativeLayout salaryLayout;
    private TextView salaryText;
    private ImageView salaryArrow;
    private View salaryLine;
    private ArrayList<String> salaryItems = new ArrayList<String>();
    /**
     * minValues and maxValues are null until the first loadSalaries, which runs from onResume;
     * loadPositions reads both at salaryIndex.
     */
    private int[] minValues;
    private int[] maxValues;
    /**
     * Index into salaryItems, minValues and maxValues; it is 0 until a salary is chosen.
     */
    private int salaryIndex;
    private RelativeLayout regionLayout;
    private TextView regionText;
    private ImageView regionArrow;
    private View regionLine;
    ArrayList<AreaItem> regions = new ArrayList<AreaItem>();
    private String regionId;
    ListView positionList;
    private FilterDropdownDialog popupWindow;
    private TextWatcher textWatcher = new SearchPositionsTextWatcher(this);

    private void initActionBar() {
        ActionBar ab = getSupportActionBar();
        ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ab.setCustomView(R.layout.action_bar_search);
        ImageView closeBtn = (ImageView) ab.getCustomView().findViewById(R.id.iv_back);
        clearButton = (ImageView) ab.getCustomView().findViewById(R.id.iv_delete);
        searchInput = (EditText) ab.getCustomView().findViewById(R.id.et_input);
        searchInput.setHint(R.string.search_positions_hint);
        searchInput.requestFocus();
        closeBtn.setOnClickListener(new SearchPositionsBackListener(this));
        clearButton.setOnClickListener(new SearchPositionsClearListener(this));
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnKeyListener(new SearchPositionsKeyListener(this));
    }

    /**
     * Load positions by repository and adapter
     */
    final void loadPositions(int pageIndex) {
        footerView.setVisibility(View.VISIBLE);
        String category = urgent ? "urgent" : "all";
        ApiRepository.getInstance().searchPositions(pageIndex, 10, category,
                keyword, industryId, minValues[salaryIndex],
                maxValues[salaryIndex], regionId,
                new PositionsCallback(this, pageIndex));
    }

    /**
     * 初始化刷选视图
     */

    private void initFilterViews() {
        industryLayout = (RelativeLayout) findViewById(R.id.rel_industry);
        industryText = (TextView) findViewById(R.id.tv_industry);
        industryArrow = (ImageView) findViewById(R.id.iv_industry_arrows);
        industryLine = findViewById(R.id.iv_industry_line);
        // return to gray color;
        industryLayout.setTag(R.color.dark_grey);
        salaryLayout = (RelativeLayout) findViewById(R.id.rel_salary);
        salaryText = (TextView) findViewById(R.id.tv_salary);
        salaryArrow = (ImageView) findViewById(R.id.iv_salary_arrows);
        salaryLine = findViewById(R.id.iv_salary_line);
        // return to gray color;
        salaryLayout.setTag(R.color.dark_grey);
        regionLayout = (RelativeLayout) findViewById(R.id.rel_region);
        regionText = (TextView) findViewById(R.id.tv_region);
        regionArrow = (ImageView) findViewById(R.id.iv_region_arrows);
        regionLine = findViewById(R.id.iv_region_line);
        // return to gray color;
        regionLayout.setTag(R.color.dark_grey);
        // The dialog reports selections back to onFilterSelected and dismissals to
        // SearchPositionsDismissListener.
        popupWindow = new FilterDropdownDialog(this);
        popupWindow.setFilterSelectListener(this);
        popupWindow.setOnDismissListener(new SearchPositionsDismissListener(this));
    }

    /**
     * Update UI when filter is selected
     * @param newTab
     * @param type
     */
    final void updateFilterTab(int newTab, int type) {
        currentTab = newTab;
        // getTabViews selects views by currentTab, not by its argument, so currentTab has to be
        // assigned first.
        View[] views = getTabViews(newTab);
        View layout = views[0];
        TextView text = (TextView) views[1];
        ImageView arrow = (ImageView) views[2];
        View line = views[3];
        Object tag = layout.getTag();
        if (tag != null) {
            int color = (Integer) tag;
            if (color == R.color.dark_grey) {
                if (type == 3) {
                    text.setTextColor(getResources().getColor(
                            R.color.actionbar_bg));
                    arrow.setImageResource(R.drawable.ic_arrows_selected);
                    line.setBackgroundColor(getResources().getColor(
                            R.color.actionbar_bg));
                } else if (type == 4) {
                    text.setTextColor(getResources().getColor(
                            R.color.dark_grey));
                    arrow.setImageResource(R.drawable.ic_arrows_default);
                    line.setBackgroundColor(getResources().getColor(
                            R.color.grey_divider));
                } else if (type == 5) {
                    text.setTextColor(getResources().getColor(
                            R.color.actionbar_bg));
                    arrow.setImageResource(R.drawable.ic_arrows_selected);
                    line.setBackgroundColor(getResources().getColor(
                            R.color.actionbar_bg));
                    layout.setTag(R.color.actionbar_bg);
                }
            }
            // 显示刷选视图
            if (type == 3) {
                showFilterDropdown(newTab);
            }
        }

    }

    /**
     * Returns the layout, text, arrow and line for currentTab, in that order; for any other value
     * all four are null.
     */
    private View[] getTabViews(int newTab) {
        View[] tabViews = new View[4];
        switch (currentTab) {
            case 0:
                tabViews[0] = industryLayout;
                tabViews[1] = industryText;
                tabViews[2] = industryArrow;
                tabViews[3] = industryLine;
                break;
            case 1:
                tabViews[0] = salaryLayout;
                tabViews[1] = salaryText;
                tabViews[2] = salaryArrow;
                tabViews[3] = salaryLine;
                break;
            case 2:
                tabViews[0] = regionLayout;
                tabViews[1] = regionText;
                tabViews[2] = regionArrow;
                tabViews[3] = regionLine;
                break;
            default:
                break;
        }
        return tabViews;
    }

    /**
     * 初始化列表视图
     */
    private void initPositionList() {
        emptyView = (TextView) findViewById(R.id.empty_view);
        positionList = (ListView) findViewById(R.id.search_positions_list);
        // add header view
        LayoutInflater inflater = LayoutInflater
                .from(this);
        // The list gets a header and a spacer footer from the same layout, then the adapter, and
        // last the hidden loading footer that loadPositions shows.
        View header = inflater.inflate(R.layout.listview_header, null);
        positionList.addHeaderView(header);
        // add footer view
        positionList.addFooterView(inflater.inflate(R.layout.listview_header, null));
        positionAdapter = new PositionsAdapter(this, null);
        positionList.setAdapter(positionAdapter);
        positionList.setOnItemClickListener(new SearchPositionsItemClickListener(this));
        footerView = (RelativeLayout) inflater.inflate(
                R.layout.loading_footer_view, null, false);
        footerView.setVisibility(View.GONE);
        positionList.addFooterView(footerView);
        // add loading more
        positionList.setOnScrollListener(new SearchPositionsScrollListener(this));
    }

    /**
     * 显示刷选菜单
     */
    private void showFilterDropdown(int tabIndex) {
        // 根据不同的刷选类型，刷选菜单选项内容
        ArrayList<String> items = new ArrayList<String>();
        View anchor = null;
        int offsetX = 0;
        int offsetY = 0;
        switch (tabIndex) {
            case 0:
                offsetX = 50;
                offsetY = 50;
                anchor = industryLayout;
                items.clear();
                for (IndustryItem item : industries) {
                    items.add(item.getName());
                }
                break;
            case 1:
                anchor = salaryLayout;
                items.clear();
                // The fresh list is replaced by salaryItems itself, so the dialog receives that
                // same list.
                items = salaryItems;
                int screenWidth = BlbApp.getInstance().getScreenWidth();
                int popWidth = (screenWidth / 2) - (screenWidth / 3);
                offsetX = -popWidth >> 1;
                offsetY = 50;
                break;
            case 2:
                anchor = regionLayout;
                items.clear();
                for (AreaItem item : regions) {
                    items.add(item.getName());
                }
                offsetX = -50;
                offsetY = 50;
                break;
        }
        popupWindow.setItems(items, tabIndex);
        popupWindow.showAsDropDown(anchor, offsetX, offsetY);
    }

    // 更新刷选数据
    private void refreshFilters() {
        loadIndustries();
        loadSalaries();
    }

    /**
     * 工作区域列表数据
     */
    final void loadAreas() {
        regions = UserCache.getInstance().getAreas();
        if (regions == null || regions.size() <= 0) {
            ApiRepository.getInstance().getAreaList(new AreaListCallback(this));
        }
    }

    /**
     * 行业列表数据
     */
    private void loadIndustries() {
        industries = UserCache.getInstance().getIndustries();
        if (industries == null || industries.size() <= 0) {
            ApiRepository.getInstance().getIndustryList(new IndustryListCallback2(this));
        } else {
            // A "none" entry with an empty id is added only when the first entry has a non-empty
            // id, so a list that already starts with an empty-id entry does not get another.
            // Choosing that entry sets industryId to an empty string.
            boolean needsNoneItem = !TextUtils.isEmpty(industries.get(0).getId());
            if (needsNoneItem) {
                IndustryItem none = new IndustryItem();
                none.setId("");
                none.setName(getResources().getString(R.string.none));
                industries.add(0, none);
            }
            loadAreas();
        }
    }

    private void loadSalaries() {
        // Filled once. The three resource arrays are used in parallel, so label i pairs with
        // minValues[i] and maxValues[i], and the arrays need matching lengths.
        if (salaryItems.size() <= 0) {
            minValues = getResources().getIntArray(R.array.minSalary);
            maxValues = getResources().getIntArray(R.array.maxSalary);
            final String[] salaries = getResources().getStringArray(R.array.salary);
            for (final String label : salaries) {
                salaryItems.add(label);
            }
        }
    }

    final boolean hasMore() {
        return positionAdapter.getCount() < totalCount;
    }

    final void updateEmptyView() {
        emptyView.setVisibility(positionAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Change tab views
     */
    @Override
    public void onFilterSelected(int tag, int index) {
        String label = "";
        TextView tabText = null;
        RelativeLayout layout = null;
        View line = null;
        ImageView arrow = null;
        switch (currentTab) {
            case 0: {
                layout = industryLayout;
                tabText = industryText;
                arrow = industryArrow;
                line = industryLine;
                IndustryItem industry = industries.get(index);
                label = industry.getName();
                industryId = industry.getId();
                break;
            }
            case 1:
                layout = salaryLayout;
                tabText = salaryText;
                arrow = salaryArrow;
                line = salaryLine;
                label = salaryItems.get(index);
                salaryIndex = index;
                break;
            case 2: {
                layout = regionLayout;
                tabText = regionText;
                arrow = regionArrow;
                line = regionLine;
                AreaItem area = regions.get(index);
                label = area.getName();
                regionId = area.getId();
                break;
            }
        }
        Object layoutTag = layout.getTag();
        if (layoutTag != null) {
            int color = (Integer) layoutTag;
            if (color == R.color.dark_grey) {
                tabText.setTextColor(getResources().getColor(R.color.actionbar_bg));
                arrow.setImageResource(R.drawable.ic_arrows_selected);
                line.setBackgroundColor(getResources().getColor(R.color.actionbar_bg));
                layout.setTag(R.color.actionbar_bg);
            }
        }
        tabText.setText(label);
        loadPositions(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_positions);
        urgent = getIntent().getBooleanExtra("ext_key_urgent", false);
        initActionBar();
        initFilterViews();
        initPositionList();
        // Because && short-circuits, minValues.length is read only when all three strings are
        // non-empty; on a new instance those fields are still null here, so the reset is skipped.
        boolean clean = !TextUtils.isEmpty(keyword)
                && !TextUtils.isEmpty(industryId)
                && !TextUtils.isEmpty(regionId)
                && salaryIndex <= minValues.length;
        if (clean) {
            keyword = "";
            industryId = "";
            regionId = "";
            salaryIndex = 0;
        }
    }

    /**
     * Change industries view
     *
     * @param view
     */
    public void onIndustryClick(View view) {
        // Type 3 highlights the industry tab and opens its dropdown.
        updateFilterTab(0, 3);
    }

    /**
     * Change region view
     *
     * @param view
     */
    public void onRegionClick(View view) {
        updateFilterTab(2, 3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the salary bounds are loaded before the screen takes input.
        refreshFilters();
    }

    /**
     * Change salary view
     *
     * @param view
     */
    public void onSalaryClick(View view) {
        updateFilterTab(1, 3);
    }

}
