/*
 * Feeds a list of PositionsItem to a list view, one activity_positions_item row each. setPositions
 * replaces the list and addPositions extends it; both keep count in step with the list and call
 * notifyDataSetChanged so the view redraws. getView fills a row holder with title, city, salary
 * range, refresh time, company and commission. It falls back to stock strings when the city, the
 * salary or the commission is missing.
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
import com.veldera.hiring.beans.PositionsItem;

import java.util.ArrayList;
import java.util.List;

public class PositionsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<PositionsItem> positions;
    /**
     * Cached list size returned by getCount; the list reference is kept, not copied, so changes
     * made to it from outside are not counted until setPositions or addPositions runs.
     */
    private int count;

    public PositionsAdapter(Context context, List<PositionsItem> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.positions = data;
        this.count = this.positions == null ? 0 : this.positions.size();
    }

    public void setPositions(List<PositionsItem> positions) {
        this.positions = positions;
        this.count = this.positions == null ? 0 : this.positions.size();
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and creates one if none is set. positions must not be null,
     * because addAll throws on null.
     */
    public void addPositions(List<PositionsItem> positions) {
        if (this.positions == null) {
            this.positions = new ArrayList<>();
        }
        this.positions.addAll(positions);
        this.count = this.positions == null ? 0 : this.positions.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return this.positions == null ? 0 : this.count;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null; with 5 items, position 5 or -1 gives null.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return this.positions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PositionViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the XML layout params while leaving
            // the list to attach the row itself.
            convertView = this.inflater.inflate(R.layout.activity_positions_item, parent, false);
            holder = new PositionViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
            holder.companyView = (TextView) convertView.findViewById(R.id.tv_company);
            holder.salaryView = (TextView) convertView.findViewById(R.id.tv_salary_value);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.commissionView = (TextView) convertView.findViewById(R.id.tv_commission_value);
            // Stored as the tag so a recycled convertView skips the six findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (PositionViewHolder) convertView.getTag();
        }
        // getItem returns null outside the range, so position must be below getCount here.
        PositionsItem positionsItem = (PositionsItem) getItem(position);
        int minSalary = positionsItem.getMinSalary();
        int maxSalary = positionsItem.getMaxSalary();
        String city = positionsItem.getCity();
        // A null or empty city fills the address format with the address_without string.
        if (TextUtils.isEmpty(city)) {
            holder.addressView.setText(this.context.getString(R.string.address, this.context.getString(R.string.address_without)));
        } else {
            holder.addressView.setText(this.context.getString(R.string.address, city));
        }
        holder.titleView.setText(positionsItem.getName());
        // The no-salary text appears only when both bounds are negative; with min -1 and max 8000,
        // salary_range is still filled with -1 and 8000.
        if (minSalary < 0 && maxSalary < 0) {
            holder.salaryView.setText(this.context.getString(R.string.without));
        } else {
            holder.salaryView.setVisibility(View.VISIBLE);
            holder.salaryView.setText(this.context.getString(R.string.salary_range, minSalary, maxSalary));
        }
        holder.dateView.setText(positionsItem.getRefreshTime());
        holder.companyView.setText(positionsItem.getCompany());
        String commission = positionsItem.getCommission();
        // A null or empty commission fills commission_range with the shared without string.
        if (TextUtils.isEmpty(commission)) {
            holder.commissionView.setText(this.context.getString(R.string.commission_range, this.context.getString(R.string.without)));
        } else {
            holder.commissionView.setVisibility(View.VISIBLE);
            holder.commissionView.setText(this.context.getString(R.string.commission_range, commission));
        }
        return convertView;
    }
}
