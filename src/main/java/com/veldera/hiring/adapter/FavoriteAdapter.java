/*
 * Binds favourite positions from a list it holds by reference and records which row positions are
 * open for delete. Each row's delete control is tagged with the position it shows, and taps and
 * long presses on the row read the position through that tag. A delete saves the item and its
 * position in undoRecord, removes the item locally, and then asks ApiRepository to unfavourite it,
 * with FavoriteDeleteCallback receiving the answer.
 */
package com.veldera.hiring.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldera.hiring.R;
import com.veldera.hiring.beans.FavoriteItem;
import com.veldera.hiring.network.ApiRepository;
import com.veldera.hiring.ui.FavoriteFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists favourite positions. A tap opens a row's details; a long press opens the row for delete,
 * showing its delete control. A delete removes the row at once and keeps it in undoRecord until
 * the server confirms, so FavoriteDeleteCallback can put it back.
 */
public class FavoriteAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Taken from the fragment's activity in the constructor, so the fragment must be attached at
     * that point.
     */
    Context context;
    List<FavoriteItem> favorites;
    /**
     * Cached size, updated only by the constructor, setItems and a delete.
     */
    int count;
    /**
     * Holds only the last deleted row; a second delete before the server answers replaces it.
     */
    FavoritePosition undoRecord;
    private LayoutInflater inflater;
    /**
     * Holds positions, not items, so any change to the list invalidates them; setItems and a
     * delete both clear it.
     */
    private ArrayList<Integer> openPositions = new ArrayList<Integer>();

    public FavoriteAdapter(List<FavoriteItem> favorites, FavoriteFragment fragment) {
        this.context = fragment.getActivity();
        this.inflater = LayoutInflater.from(this.context);
        this.favorites = favorites;
        // A null list gives an empty adapter.
        this.count = this.favorites == null ? 0 : this.favorites.size();
    }

    public void setItems(ArrayList<FavoriteItem> items) {
        // Open positions refer to the old rows, so they are dropped before the new list is bound.
        openPositions.clear();
        this.favorites = items;
        this.count = this.favorites == null ? 0 : this.favorites.size();
        notifyDataSetChanged();
    }

    /**
     * The positions of the rows open for delete.
     */
    public List<Integer> getOpenPositions() {
        return openPositions;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return favorites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FavoriteViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.favorite_adapter_item, parent, false);
            holder = new FavoriteViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
            holder.salaryView = (TextView) convertView.findViewById(R.id.tv_salary_value);
            holder.companyView = (TextView) convertView.findViewById(R.id.tv_company);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.logoView = (ImageView) convertView.findViewById(R.id.iv_logo);
            // The row handles both tap and long press; the delete control shares onClick and is
            // told apart by its id.
            convertView.setOnClickListener(this);
            convertView.setOnLongClickListener(this);
            convertView.findViewById(R.id.tv_delete).setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (FavoriteViewHolder) convertView.getTag();
        }
        // The delete control carries the position the row shows.
        View deleteView = convertView.findViewById(R.id.tv_delete);
        // Set on every bind, because a recycled row may now show another position.
        deleteView.setTag(position);
        deleteView.setVisibility(openPositions.contains(position) ? View.VISIBLE : View.GONE);

        FavoriteItem item = (FavoriteItem) getItem(position);
        holder.titleView.setText(item.getTitle());
        holder.addressView.setText(item.getAddress());
        holder.salaryView.setText(item.getSalary());
        holder.companyView.setText(item.getCompany());
        holder.dateView.setText(item.getDate());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_delete) {
            // The tag holds the position last bound, which indexes the current list.
            int position = (Integer) v.getTag();
            FavoriteItem item = (FavoriteItem) getItem(position);
            undoRecord = new FavoritePosition(this, position, item);
            // position is an int here, so this removes by index and not by value.
            favorites.remove(position);
            // Positions after the removed row shift, so no row stays open.
            openPositions.clear();
            count = favorites.size();
            notifyDataSetChanged();
            // The server call is made after the row has left the list, so the screen updates
            // before any answer arrives.
            ApiRepository.getInstance().unfavoritePosition(item.getId(), new FavoriteDeleteCallback(this));
        } else {
            // A row tap reads its position from the delete control's tag, because the row's own
            // tag holds the view holder.
            new OpenDetailsAction(this, (Integer) v.findViewById(R.id.tv_delete).getTag()).run();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press opens the row for delete, or closes it again.
        Integer position = (Integer) v.findViewById(R.id.tv_delete).getTag();
        // remove with an Integer removes by value and returns false when the position is absent,
        // so a long press opens a closed row and closes an open one.
        if (!openPositions.remove(position)) {
            openPositions.add(position);
        }
        notifyDataSetChanged();
        // Returning true consumes the long press, so no tap is delivered after it.
        return true;
    }
}
