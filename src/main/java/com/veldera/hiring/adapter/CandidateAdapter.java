/*
 * Binds candidate rows from a list it holds by reference, with a size cached from that list. Each
 * row's view holder stores the position it last bound, so one shared click handler can find the
 * item behind any tapped control. The recommend control reports to PositionClickListener, and the
 * status control opens CandidateStatusActivity. The download icon hands the row's progress and
 * icon views to ImageLoader. An item's fileStatus decides which download view each bind shows.
 */
package com.veldera.hiring.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldera.hiring.R;
import com.veldera.hiring.beans.CandidateItem;
import com.veldera.hiring.network.ImageLoadListener;
import com.veldera.hiring.network.ImageLoader;
import com.veldera.hiring.ui.CandidateStatusActivity;
import com.veldera.hiring.utils.Validator;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for candidates. Mode 1 (recommended) rows have a status control, mode 2 (to be
 * recommended) rows a recommend control, and mode 0 rows neither. ACCESSORY rows with a file show
 * its download state and start the download from their icon.
 */
public class CandidateAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Used for inflating rows and for starting CandidateStatusActivity.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<CandidateItem> items;
    /**
     * Cached size; changes made to the list outside this adapter are not seen until setItems or
     * addItems runs.
     */
    private int count;
    /**
     * 0, 1 or 2 as in the class comment; read on every bind.
     */
    private int mode;
    /**
     * Passed on to ImageLoader with every download this adapter starts.
     */
    private ImageLoadListener downloadCallback;
    /**
     * Used only for taps on the recommend control, which is visible only in mode 2.
     */
    private PositionClickListener clickListener;

    public CandidateAdapter(Context context, List<CandidateItem> items) {
        // Mode 0, so rows show neither a recommend control nor a status control.
        this(context, items, 0);
    }

    public CandidateAdapter(Context context, List<CandidateItem> items, int mode) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        // A null list gives an empty adapter.
        this.count = this.items == null ? 0 : this.items.size();
        this.mode = mode;
    }

    /**
     * The adapter's own list, not a copy. Null until items are set.
     */
    public List<CandidateItem> getItems() {
        return this.items;
    }

    public void setItems(List<CandidateItem> items) {
        this.items = items;
        this.count = this.items == null ? 0 : this.items.size();
        notifyDataSetChanged();
    }

    public void setModeAndItems(int mode, List<CandidateItem> items) {
        // The mode is set before setItems so that its notification rebinds every row in the new
        // mode.
        this.mode = mode;
        setItems(items);
    }

    /**
     * Appends to the current list, creating one if none is set.
     */
    public void addItems(List<CandidateItem> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // The argument must not be null; its items are appended to the held list, which may be the
        // list a caller passed to setItems.
        this.items.addAll(items);
        this.count = this.items.size();
        notifyDataSetChanged();
    }

    public void setDownloadCallback(ImageLoadListener callback) {
        this.downloadCallback = callback;
    }

    public void setOnItemClickListener(PositionClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // A null convertView means a new row: the views are looked up and listeners attached once,
        // and recycled rows reuse them through the tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.candidate_adapter_item, parent, false);
            holder = new ItemHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
            holder.downloadView = (ImageView) convertView.findViewById(R.id.iv_download);
            holder.progressView = (TextView) convertView.findViewById(R.id.tv_download_progress);
            holder.recommendView = (TextView) convertView.findViewById(R.id.tv_recommend);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
            // The controls carry the holder, whose position is updated on every bind.
            holder.downloadView.setTag(holder);
            holder.recommendView.setTag(holder);
            holder.statusView.setTag(holder);
            holder.downloadView.setOnClickListener(this);
            holder.recommendView.setOnClickListener(this);
            holder.statusView.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // Must be written on every bind, because a recycled row may now show another position, and
        // onClick reads it.
        holder.position = position;
        CandidateItem item = (CandidateItem) getItem(position);
        holder.nameView.setText(item.getName());
        holder.phoneView.setText(item.getMobilePhone());
        holder.typeView.setText(item.getType());

        // Both download views are hidden first, so a recycled row shows neither when this item has
        // no file.
        holder.downloadView.setVisibility(View.GONE);
        holder.progressView.setVisibility(View.GONE);
        // For an ACCESSORY item with a file path: fileStatus 1 shows only the downloading text, 2
        // the succeeded icon, and 0 or any other value the begin icon.
        if ("ACCESSORY".equalsIgnoreCase(item.getType()) && !TextUtils.isEmpty(item.getFilePath())) {
            switch (item.getFileStatus()) {
                case 1:
                    holder.progressView.setText(R.string.downloading);
                    holder.progressView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.downloadView.setImageResource(R.drawable.ic_resume_download_succeed);
                    holder.downloadView.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.downloadView.setImageResource(R.drawable.ic_resume_download_begin);
                    holder.downloadView.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Mode 1 shows only the status control, mode 2 only the recommend control, and mode 0
        // neither.
        holder.recommendView.setVisibility(this.mode == 2 ? View.VISIBLE : View.GONE);
        holder.statusView.setVisibility(this.mode == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Every clickable control carries the holder as its tag, so the position read here is the
        // one last bound to that row.
        ItemHolder holder = (ItemHolder) v.getTag();
        CandidateItem item = (CandidateItem) getItem(holder.position);
        if (v == holder.recommendView) {
            // The listener gets the adapter position and the tapped view.
            this.clickListener.onItemClick(holder.position, v);
        } else if (v == holder.statusView) {
            // CandidateStatusActivity reads the candidate's id under this key.
            Intent intent = new Intent(this.context, CandidateStatusActivity.class);
            intent.putExtra("ext_key_position_id", item.getId());
            this.context.startActivity(intent);
        } else if (item.getFileStatus() == 0) {
            // The key is built as in the item click listeners, so the finished download matches
            // the search history.
            String[] splited = Validator.splitExtension(item.getFileName());
            // With splited {A, B} and an id of 7, the name built is "B_7A".
            StringBuffer newName = new StringBuffer(splited[1]);
            newName.append("_").append(item.getId()).append(splited[0]);
            // The row switches to its downloading look at once, before ImageLoader reports
            // anything; fileStatus is not changed here.
            holder.downloadView.setVisibility(View.GONE);
            holder.progressView.setText(R.string.downloading);
            holder.progressView.setVisibility(View.VISIBLE);
            // Only a row whose fileStatus is 0 reaches this call, so taps during or after a
            // download start nothing.
            ImageLoader.getInstance().load(item.getFilePath(), newName.toString(),
                    holder.progressView, holder.downloadView, this.downloadCallback);
        }
    }

    /**
     * Caches one row's views and the position it shows, stored in the row's tag.
     */
    private static class ItemHolder {
        /**
         * Written by getView on every bind.
         */
        int position;
        TextView nameView;
        TextView phoneView;
        TextView typeView;
        ImageView downloadView;
        TextView progressView;
        TextView recommendView;
        TextView statusView;
    }
}
