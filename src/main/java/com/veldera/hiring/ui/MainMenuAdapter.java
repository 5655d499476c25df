/*
 * Backs the side menu list with a fixed array of MainMenuItem. Each row is a TextView showing the
 * item's text with its icon on the left. The row at selectedIndex gets the selected background
 * colour and the other rows stay transparent.
 */
package com.veldera.hiring.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldera.hiring.R;

/**
 * 左侧菜单适配器
 *
 */
class MainMenuAdapter extends BaseAdapter {

    LayoutInflater inflater;
    MainMenuItem[] items;
    /**
     * Cached array length, 0 when the array is null. An empty menu therefore shows no rows, and
     * getItem never reads the missing array.
     */
    int count;
    /**
     * Starts at 0, so the first menu row is highlighted until setSelectedIndex is called.
     */
    int selectedIndex = 0;

    final MainActivity activity;

    MainMenuAdapter(MainActivity activity, Context context,
                    MainMenuItem[] menuItems) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.items = menuItems;
        count = menuItems != null ? menuItems.length : 0;
    }

    /**
     * This only stores the index. A row picks up the new highlight the next time getView runs for
     * it.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the menu is empty. Otherwise position must lie inside the array.
        return count > 0 ? items[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A recycled view is reused only when it is a TextView. Otherwise a new row is inflated
        // from left_menu_item, whose root is cast to TextView below.
        if (!(convertView instanceof TextView)) {
            view = inflater.inflate(
                    R.layout.left_menu_item, parent, false);
        } else {
            view = convertView;
        }

        // 改变Item的背景和选中状态显示
        view.setBackgroundColor(activity.getResources().getColor(
                position == selectedIndex ? R.color.new_menu_item_selected
                        : android.R.color.transparent));

        // When the item is null the row keeps whatever text the inflated layout has.
        MainMenuItem item = (MainMenuItem) getItem(position);
        if (item != null) {
            ((TextView) view).setText(item.textRes);
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(
                    item.iconRes, 0, 0, 0);
        }
        return view;
    }
}
