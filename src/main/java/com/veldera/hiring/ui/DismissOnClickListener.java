package com.veldera.hiring.ui;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * Hides a row's remark view with a slide to the right and then records the row at position in the
 * adapter.
 */
class DismissOnClickListener implements View.OnClickListener {
    DismissOnClickListener(AccountInfoAdapter adapter, ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.remarkView.setVisibility(View.GONE);
        // slide the remark view out to the right
        TranslateAnimation animation = new TranslateAnimation(0, holder.remarkView.getRight(), 0, 0);
        animation.setInterpolator(adapter.context.getApplicationContext(), android.R.anim.accelerate_decelerate_interpolator);
        // The slide lasts 300 ms.
        animation.setDuration(300);
        holder.remarkView.startAnimation(animation);
        // Visibility was set to GONE above, so this always passes false.
        adapter.setChecked(position, holder.remarkView.getVisibility() == View.VISIBLE);
    }

    final AccountInfoAdapter adapter;
    final ViewHolder holder;
    final int position;
}
