/*
 * PopupWindow that hosts a ListView backed by a PopupItemAdapter. Callers fill it with setItems
 * and a tag, register a FilterSelectListener, and get the tag back with the tapped index.
 */
package com.veldera.hiring.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.veldera.hiring.BlbApp;
import com.veldera.hiring.R;
import com.veldera.hiring.adapter.PopupItemAdapter;

import java.util.ArrayList;

/**
 * A drop-down list of filter values, half the screen wide. A pick is reported with the tag of the
 * current items and the dropdown closes.
 */
public class FilterDropdownDialog extends PopupWindow implements AdapterView.OnItemClickListener {
    /**
     * This is the list's only adapter; setItems replaces its contents rather than the adapter
     * itself.
     */
    private final PopupItemAdapter adapter;
    private FilterSelectListener listener;
    /**
     * The tag says which filter the current items belong to, so one dropdown can serve several
     * filters and the listener can tell them apart.
     */
    private int tag;

    public FilterDropdownDialog(Context context) {
        super(context);
        ListView listView = new ListView(context);
        adapter = new PopupItemAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        // The width is half of BlbApp's screen width, for example 540 px on a 1080 px screen. The
        // height follows the list.
        setWidth(BlbApp.getInstance().getScreenWidth() / 2);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        // A touch outside closes the dropdown.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setFilterSelectListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference, as PopupItemAdapter does.
     */
    public void setItems(ArrayList<String> items, int tag) {
        this.tag = tag;
        adapter.setItems(items);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // setFilterSelectListener must be called before the first pick, because the listener is
        // used here without a null check. position indexes the list last given to setItems.
        listener.onFilterSelected(tag, position);
        // The dropdown closes only after the listener has run.
        dismiss();
    }
}
