package com.veldera.hiring.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class MeBankClickListener implements View.OnClickListener {
    final MeFragment fragment;

    MeBankClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only when both bank name and card number are empty does this open the add screen. Any
        // stored value opens the bank details instead.
        if (TextUtils.isEmpty(this.fragment.bankName) && TextUtils.isEmpty(this.fragment.bankCardNo)) {
            intent = new Intent(this.fragment.getActivity(), BankModifyAndAddActivity.class);
            intent.putExtra("modify", false);
        } else {
            intent = new Intent(this.fragment.getActivity(), BankActivity.class);
            intent.putExtra("bank_name", this.fragment.bankName);
            intent.putExtra("bank_no", this.fragment.bankCardNo);
        }
        this.fragment.startActivity(intent);
    }
}
