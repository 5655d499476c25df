/*
 * Binds a list of account detail items to rows of account_info_list_item_layout, showing name, pay
 * date, validity period, amount, bill type and a status icon for each. The item list and its
 * cached count change together in the constructors, setItems and addItems, and the last two call
 * notifyDataSetChanged. getView fetches the item through getItem and picks the icon through
 * getStatusIconRes. It shows the remark only for positions held in checkedPositions, a set that
 * setChecked edits and setItems empties. Taps on the status icon reach the StatusActionCallback
 * with the row's position, status code and remark.
 */
package com.veldera.hiring.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldera.hiring.BillTypes;
import com.veldera.hiring.PaymentStatus;
import com.veldera.hiring.R;
import com.veldera.hiring.adapter.StatusActionCallback;
import com.veldera.hiring.beans.AccountDetailsItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

class AccountInfoAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private List<AccountDetailsItem> items;
    /**
     * Cached size of items, 0 when items is null. getCount returns it and getItem bounds lookups
     * by it, so every assignment to items recomputes it.
     */
    private int count;
    /**
     * Positions whose remark is shown. The keys are list positions, not items, so they only hold
     * meaning for the list currently set.
     */
    private HashSet<Integer> checkedPositions = new HashSet<Integer>();
    private StatusActionCallback callback;
    final AccountChildFragment fragment;
    Context context;

    public AccountInfoAdapter(AccountChildFragment fragment, Context context, StatusActionCallback statusActionCallback)
    {
        // Starts with no items, so count is 0 until setItems or addItems supplies data.
        this(fragment, context, null, statusActionCallback);
    }

    public AccountInfoAdapter(AccountChildFragment fragment, Context context, ArrayList<AccountDetailsItem> items, StatusActionCallback statusActionCallback)
    {
        this.fragment = fragment;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.count = this.items == null ? 0 : this.items.size();
        callback = statusActionCallback;
    }

    /**
     * Maps the status string through PaymentStatus.getPaymentStatusCode to a drawable, and codes
     * 1, 2 and 3 each have their own icon. getView calls this with the same string it turns into
     * the code handed to the callback.
     */
    private int getStatusIconRes(String status)
    {
        int iconRes;
        switch (PaymentStatus.getPaymentStatusCode(status))
        {
        case 2:
            iconRes = R.drawable.ic_trade_state_label_unpaid;
            break;
        case 1:
            iconRes = R.drawable.ic_candidate_status_pay;
            break;
        case 3:
            iconRes = R.drawable.ic_candidate_status_baoqi_no_default;
            break;
        default:
            // -1 marks a status that has no icon. getView then clears the image.
            iconRes = -1;
            break;
        }
        return iconRes;
    }

    /**
     * Sets whether the remark of the item at the given position is shown.
     */
    public void setChecked(int position, boolean checked)
    {
        // Only the set changes here. The row shows the new state the next time getView binds that
        // position, for instance after notifyDataSetChanged.
        if (checked) {
            checkedPositions.add(position);
        } else {
            checkedPositions.remove(position);
        }
    }

    public void setItems(List<AccountDetailsItem> items)
    {
        // Cleared because the new list reuses the same positions. Otherwise, position 3 checked in
        // the old list would show the remark of whatever item now sits at 3.
        checkedPositions.clear();
        this.items = items;
        this.count = this.items == null ? 0 : this.items.size();
        notifyDataSetChanged();
    }

    public void addItems(List<AccountDetailsItem> items)
    {
        // Checked positions are kept here, since appended items only take positions after the
        // existing ones.
        if (this.items == null) {
            this.items = new ArrayList<AccountDetailsItem>();
        }

        // Adds into the list object held, which after setItems is the very list the caller passed
        // in. The argument itself must not be null, because addAll reads it.
        this.items.addAll(items);
        this.count = this.items == null ? 0 : this.items.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return count;
    }

    @Override
    public Object getItem(int position)
    {
        // Positions at or past count return null. With 5 items, position 5 gives null instead of
        // reaching items.get.
        return position < count ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the position itself, so it names a row slot rather than a particular item.
        return position;
    }

    /**
     * Builds a row or reuses convertView, then fills every field from the item at position. A
     * position with no item returns the row without binding it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View v;
        ViewHolder holder;

        // Recycled rows reuse the ViewHolder kept in the tag, avoiding findViewById on every bind.
        if (convertView == null) {
            v = inflater.inflate(R.layout.account_info_list_item_layout, parent, false);
            holder = new ViewHolder(this);
            holder.candidateNameView = (TextView) v.findViewById(R.id.candidate_name);
            holder.payDateView = (TextView) v.findViewById(R.id.pay_date);
            holder.validPeriodView = (TextView) v.findViewById(R.id.position_valid_period);
            holder.amountView = (TextView) v.findViewById(R.id.payment_amount);
            holder.billTypeView = (TextView) v.findViewById(R.id.trade_type);
            holder.iconView = (ImageView) v.findViewById(R.id.state_label);
            holder.remarkView = (TextView) v.findViewById(R.id.tv_comment);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }

        AccountDetailsItem item = (AccountDetailsItem) getItem(position);
        if (item == null) {
            return v;
        }

        holder.candidateNameView.setText(item.getUserName());
        holder.payDateView.setText(context.getString(R.string.trade_pay_date, item.getPayDay()));
        holder.validPeriodView.setText(context.getString(R.string.trade_valid_period, item.getGuaranteeDate()));
        holder.amountView.setText(context.getString(R.string.normal_zkh, item.getMoney()));
        final String remark = item.getRemark();
        // statusCode and remark are final so the click listener below captures this row's values
        // at bind time.
        final int statusCode = PaymentStatus.getPaymentStatusCode(item.getStatus());
        int iconRes = getStatusIconRes(item.getStatus());
        // Clearing the image on -1 matters for recycled rows, which would otherwise keep the
        // previous item's icon.
        if (iconRes != -1) {
            holder.iconView.setImageResource(iconRes);
        } else {
            holder.iconView.setImageDrawable(null);
        }
        // A tap on the status label goes to the callback with this row, which opens the remark of
        // a cancelled bill.
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onStatusAction(position, statusCode, remark);
            }
        });
        
        holder.billTypeView.setText(context.getString(R.string.trade_bill_type, BillTypes.getBillTypeName(item.getType())));

        // A new listener, carrying this holder and position, is set on each bind. It replaces the
        // one left by an earlier bind of a recycled row.
        holder.remarkView.setOnClickListener(new DismissOnClickListener(this, holder, position));
        // Both branches set visibility and text because a recycled row may come from a position in
        // the other state.
        if (checkedPositions.contains(position)) {
            holder.remarkView.setVisibility(View.VISIBLE);
            holder.remarkView.setText(remark);
            // setHeight takes pixels, so the remark is given the row's current pixel height from
            // v.getHeight().
            holder.remarkView.setHeight(v.getHeight());
        } else {
            holder.remarkView.setText("");
            holder.remarkView.setVisibility(View.GONE);
        }

        return v;
    }
}
