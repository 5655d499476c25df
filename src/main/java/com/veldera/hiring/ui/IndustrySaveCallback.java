/*
 * Reports the result of saving the chosen industries. Only a successful response shows the saved
 * message and closes IndustryActivity. An unsuccessful or null response shows the save-failed
 * message, as a failed call does, and the screen stays open.
 */
package com.veldera.hiring.ui;

import android.widget.Toast;

import com.veldera.hiring.BlbApp;
import com.veldera.hiring.R;
import com.veldera.hiring.beans.BaseResp;
import com.veldera.hiring.network.ResultListener;

/**
 * 保存行业回调
 */
class IndustrySaveCallback implements ResultListener<BaseResp> {

    final IndustryActivity activity;

    IndustrySaveCallback(IndustryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int error, int status) {
        // A failure shows the save-failed message and the screen stays open.
        Toast.makeText(BlbApp.getInstance(), activity.getResources().getString(R.string.me_save_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(BaseResp resp) {
        if (resp != null && resp.isSuccess()) {
            Toast.makeText(BlbApp.getInstance(), activity.getResources().getString(R.string.me_save_succeed), Toast.LENGTH_SHORT).show();
            // The toast is queued before finish, so the message still appears after the screen
            // closes.
            activity.finish();
        } else {
            Toast.makeText(BlbApp.getInstance(), activity.getResources().getString(R.string.me_save_fail), Toast.LENGTH_SHORT).show();
        }
    }
}
