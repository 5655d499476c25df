package com.veldera.hiring.ui;

import android.widget.Toast;

import com.veldera.hiring.BlbApp;
import com.veldera.hiring.R;
import com.veldera.hiring.beans.BaseResp;
import com.veldera.hiring.network.ResultListener;

class BankAddSaveCallback implements ResultListener<BaseResp> {

    final BankModifyAndAddActivity activity;

    BankAddSaveCallback(BankModifyAndAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResp result) {
        // A null response counts as failure. The toast shows the generic save-fail text and the
        // screen stays open.
        if (result == null || !result.isSuccess()) {
            Toast.makeText(BlbApp.getInstance(), activity.getResources().getString(R.string.me_save_fail),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(BlbApp.getInstance(), activity.getResources().getString(R.string.me_save_succeed),
                    Toast.LENGTH_SHORT).show();
            // No result is set before finishing, so the caller receives the default cancelled
            // result, unlike the modify path.
            activity.finish();
        }
    }

    @Override
    public void onProgress(int cur, int total) {
        Toast.makeText(BlbApp.getInstance(), activity.getResources().getString(R.string
                .me_save_fail), Toast.LENGTH_SHORT).show();
    }
}
