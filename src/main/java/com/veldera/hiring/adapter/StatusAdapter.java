/*
 * Binds recommendation status rows from a list it holds by reference, with a cached size. Status
 * codes are shown through a resource string array indexed like StatusTypes, and the raw code is
 * shown when no label is found. expandedPositions records by position which rows show their
 * comment; the owner updates it through setExpanded after handling a tap reported to the callback,
 * and setItems clears it. Each row's holder stores its bound position, so a click maps back to its
 * item.
 */
package com.veldera.hiring.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldera.hiring.R;
import com.veldera.hiring.StatusTypes;
import com.veldera.hiring.beans.CandidateStatusItem;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Lists recommendation statuses. A tap on a row's status is passed to the callback, which opens
 * or closes the row's comment and reports it back through setExpanded.
 */
public class StatusAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<CandidateStatusItem> items;
    private int count;
    /**
     * A set, so a position is recorded at most once however often setExpanded is called.
     */
    private HashSet<Integer> expandedPositions = new HashSet<Integer>();
    /**
     * Receives every tap on a status or on an open comment.
     */
    private StatusActionCallback callback;
    /**
     * Labels indexed like StatusTypes.
     */
    private String[] statusNames;

    public StatusAdapter(Context context, ArrayList<CandidateStatusItem> items, StatusActionCallback callback) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        // A null list gives an empty adapter.
        this.count = this.items == null ? 0 : this.items.size();
        this.callback = callback;
        // Read once, so the labels stay in the language in use when the adapter was built.
        this.statusNames = context.getResources().getStringArray(R.array.status_names);
    }

    /**
     * Keyed by position; nothing is notified, as the caller has already changed the row.
     */
    public void setExpanded(int position, boolean expanded) {
        // Removing a position that is not recorded has no effect.
        if (expanded) {
            expandedPositions.add(position);
        } else {
            expandedPositions.remove(position);
        }
    }

    public void setItems(ArrayList<CandidateStatusItem> items) {
        // Expanded positions refer to the old rows, so they go with them.
        expandedPositions.clear();
        this.items = items;
        this.count = this.items == null ? 0 : this.items.size();
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<CandidateStatusItem> items) {
        // Expanded positions are kept here, because rows already present keep their positions when
        // items are appended.
        if (this.items == null) {
            this.items = new ArrayList<CandidateStatusItem>();
        }
        this.items.addAll(items);
        this.count = this.items.size();
        notifyDataSetChanged();
    }

    /**
     * The index of the status code in StatusTypes, or -1 for an unknown code.
     */
    private int getStatusIndex(String status) {
        // The loop is bounded by the label array and compares StatusTypes codes at the same index;
        // for example "FOLLOW" gives 3 when the array has at least four labels.
        for (int i = 0; i < statusNames.length; i++) {
            // A null status matches nothing and gives -1.
            if (StatusTypes.getStatusType(i).equals(status)) {
                return i;
            }
        }
        return -1;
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
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.status_adapter_item, parent, false);
            holder = new ItemHolder();
            holder.jobNameView = (TextView) convertView.findViewById(R.id.tv_job_name);
            holder.companyView = (TextView) convertView.findViewById(R.id.tv_company);
            holder.cityView = (TextView) convertView.findViewById(R.id.tv_city);
            holder.salaryView = (TextView) convertView.findViewById(R.id.tv_salary);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_recommend_time);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
            holder.commentView = (TextView) convertView.findViewById(R.id.tv_comment);
            // A tap on the status or on an open comment goes to the callback with this row.
            holder.statusView.setTag(holder);
            holder.commentView.setTag(holder);
            holder.statusView.setOnClickListener(this);
            holder.commentView.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // Must be written on every bind, because a recycled row may now show another position.
        holder.position = position;
        CandidateStatusItem item = (CandidateStatusItem) getItem(position);
        holder.jobNameView.setText(item.getJobname());
        holder.companyView.setText(item.getCompany());
        String city = item.getCity();
        if (TextUtils.isEmpty(city)) {
            // With no city, the address format is filled with the address_without text in place of
            // a city.
            holder.cityView.setText(context.getString(R.string.address, context.getString(R.string.address_without)));
        } else {
            holder.cityView.setText(context.getString(R.string.address, city));
        }
        // The minimum and maximum salary fill the two placeholders of the salary_range format.
        holder.salaryView.setText(context.getString(R.string.salary_range, item.getMinSalary(), item.getMaxSalary()));
        holder.timeView.setText(item.getRecommendTime());
        int index = getStatusIndex(item.getStatus());
        // An unknown code, index -1, is shown as its raw text instead of indexing the label array.
        holder.statusView.setText(index < 0 ? item.getStatus() : statusNames[index]);

        if (expandedPositions.contains(position)) {
            String comment = item.getComment();
            // A null or empty comment shows the n_a text instead.
            holder.commentView.setText(TextUtils.isEmpty(comment) ? context.getString(R.string.n_a) : comment);
            // The comment takes the height the row view has at this moment, so it spans the row it
            // opens on.
            holder.commentView.setHeight(convertView.getHeight());
            holder.commentView.setVisibility(View.VISIBLE);
        } else {
            // Cleared too, so a recycled row never shows another row's comment.
            holder.commentView.setText("");
            holder.commentView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The holder's position is the one last bound, so the callback gets the row on screen.
        ItemHolder holder = (ItemHolder) v.getTag();
        CandidateStatusItem item = (CandidateStatusItem) getItem(holder.position);
        // The adapter changes no expanded state here; the owner reports any change back through
        // setExpanded.
        callback.onStatusAction(holder.position, getStatusIndex(item.getStatus()), item.getComment());
    }

    /**
     * Caches one row's views and the position it shows, stored in the row's tag.
     */
    private static class ItemHolder {
        int position;
        TextView jobNameView;
        TextView companyView;
        TextView cityView;
        TextView salaryView;
        TextView timeView;
        TextView statusView;
        TextView commentView;
    }
}
