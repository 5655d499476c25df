/*
 * Handles the server reply to saving a new bank entry. A success shows a toast and closes the
 * screen with RESULT_OK. A failed or missing reply leaves the screen open so the user can retry.
 */
package com.veldera.hiring.ui;

import android.app.Activity;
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

    /**
     * A null result counts as a failure, so a missing body never closes the screen.
     */
    @Override
    public void onResult(BaseResp result) {
        if (result == null || !result.isSuccess()) {
            Toast.makeText(BlbApp.getInstance(), activity.getResources().getString(R.string.me_save_fail),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(BlbApp.getInstance(), activity.getResources().getString(R.string.me_save_succeed),
                    Toast.LENGTH_SHORT).show();
            // RESULT_OK tells the bank screen, which started this one for a result, to reload.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * A transport-level failure shows the same fail toast as a rejected save, and the error and
     * status codes are not shown.
     */
    @Override
    public void onFailure(int error, int status) {
        Toast.makeText(BlbApp.getInstance(), activity.getResources().getString(R.string
                .me_save_fail), Toast.LENGTH_SHORT).show();
    }
}
