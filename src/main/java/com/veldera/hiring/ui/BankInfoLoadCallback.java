/*
 * Fills the bank screen's name and card-number views from the loaded profile reply when the
 * request succeeds.
 */
package com.veldera.hiring.ui;

import com.veldera.hiring.beans.MyInfoResp;
import com.veldera.hiring.network.ResultListener;

class BankInfoLoadCallback implements ResultListener<MyInfoResp> {

    final BankActivity activity;

    BankInfoLoadCallback(BankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(MyInfoResp result) {
        if (result != null && result.isSuccess()) {
            String bankName = result.getBankName();
            String bankCardNo = result.getBankCardNo();
            // Each field is checked on its own, so a null value leaves that view's current text as
            // it was.
            if (bankName != null) {
                activity.bankNameView.setText(bankName);
            }
            if (bankCardNo != null) {
                activity.bankNumView.setText(bankCardNo);
            }
        }
    }

    /**
     * A failed load is ignored, and the views keep whatever they already showed.
     */
    @Override
    public void onFailure(int error, int status) {
    }
}
