/*
 * Handles the registration reply for RegisterActivity. The progress bar is hidden on every
 * outcome. Success shows a toast and closes the activity, and failures show a toast with the
 * reason.
 */
package com.veldera.hiring.ui;

import android.view.View;
import android.widget.Toast;

import com.veldera.hiring.R;
import com.veldera.hiring.beans.BaseResp;
import com.veldera.hiring.network.ResultListener;
import com.veldera.hiring.utils.Validator;

class RegisterCallback implements ResultListener<BaseResp> {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int error, int status) {
        //错误处理
        activity.progressBar.setVisibility(View.GONE);
        // Validator.getErrorMessageRes turns the network error code into a string resource for the
        // toast.
        Toast.makeText(activity.getApplicationContext(), Validator.getErrorMessageRes(error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResult(BaseResp resp) {
        //成功处理
        activity.progressBar.setVisibility(View.GONE);
        if (resp.isSuccess()) {
            Toast.makeText(activity.getApplicationContext(), R.string.register_success, Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            // The server's error message is inserted into the register_failure format string.
            Toast.makeText(activity.getApplicationContext(),
                    activity.getString(R.string.register_failure, resp.getErrMsg()),
                    Toast.LENGTH_LONG).show();
        }
    }
}
