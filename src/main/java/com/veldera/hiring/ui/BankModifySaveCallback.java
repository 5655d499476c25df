/*
 * Handles the server reply to editing a bank entry. A success shows a toast and returns RESULT_OK
 * with an empty Intent. A failure stays on screen and builds the toast text from the reply's error
 * fields.
 */
package com.veldera.hiring.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.veldera.hiring.BlbApp;
import com.veldera.hiring.R;
import com.veldera.hiring.beans.BaseResp;
import com.veldera.hiring.network.ResultListener;

class BankModifySaveCallback implements ResultListener<BaseResp> {

    final BankModifyAndAddActivity activity;

    BankModifySaveCallback(BankModifyAndAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResp result) {
        if (result == null || !result.isSuccess()) {
            // The text stays empty unless one of the branches below fills it, so an unmatched case
            // still shows a toast with no text.
            String err = "";
            // A non-null error code takes priority. Only the two listed codes map to string
            // resources, and any other code leaves err empty without falling back to errMsg.
            if (result != null && result.getErrCode() != null) {
                if (result.getErrCode().equals("10017")) {
                    err = activity.getResources().getString(R.string.me_bank_current_address_fail);
                } else if (result.getErrCode().equals("10016")) {
                    err = activity.getResources().getString(R.string.me_bank_current_num_fail);
                }
            } else {
                // The server's errMsg is used only when there is no error code. A null result
                // reaches this branch too, and the guard stops a null dereference.
                if (result != null && result.getErrMsg() != null) {
                    err = result.getErrMsg();
                }
            }
            Toast.makeText(BlbApp.getInstance(), err, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(BlbApp.getInstance(), activity.getResources().getString(R.string.me_save_succeed),
                    Toast.LENGTH_SHORT).show();
            // The empty Intent carries no extras, so the caller gets only RESULT_OK.
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Network-level failures ignore both codes and show the generic save-failure string.
     */
    @Override
    public void onFailure(int error, int status) {
        Toast.makeText(BlbApp.getInstance(), activity.getResources().getString(R.string
                .me_save_fail), Toast.LENGTH_SHORT).show();
    }
}
