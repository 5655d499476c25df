/*
 * Backs a popup list with plain strings, inflating one popuwindow_item row per entry and putting
 * the string into its textView.
 */
package com.veldera.hiring.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldera.hiring.R;

import java.util.ArrayList;

public class PopupItemAdapter extends BaseAdapter {
    private ArrayList<String> items;
    private LayoutInflater inflater;
    private int count;

    public PopupItemAdapter(Context context) {
        initInflater(context);
    }

    private void initInflater(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the given list reference, where null reads as empty, and notifies observers so the
     * list redraws.
     */
    public void setItems(ArrayList<String> data) {
        this.items = data;
        this.count = this.items == null ? 0 : this.items.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing; with 3 items, position 3 or -1
        // returns null.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions, so they do not stay with an item across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupItemHolder itemHolder;
        // A row is inflated and its holder attached as the tag only when nothing is recycled; a
        // recycled row reuses the tagged holder and skips findViewById.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.popuwindow_item, null);
            itemHolder = new PopupItemHolder(this);
            itemHolder.label = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (PopupItemHolder) convertView.getTag();
        }
        itemHolder.label.setText((String) getItem(position));
        return convertView;
    }
}
