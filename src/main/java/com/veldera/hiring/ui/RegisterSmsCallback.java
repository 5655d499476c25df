/*
 * Handles the reply to an SMS code request during registration. On a network failure or a rejected
 * reply it cancels the activity's countdown and shows a toast. An accepted or null reply changes
 * nothing, so the countdown keeps running.
 */
package com.veldera.hiring.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.veldera.hiring.R;
import com.veldera.hiring.beans.BaseResp;
import com.veldera.hiring.network.ResultListener;
import com.veldera.hiring.utils.Validator;

class RegisterSmsCallback implements ResultListener<BaseResp> {
    final RegisterActivity activity;

    RegisterSmsCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int error, int status) {
        //错误处理
        activity.smsCountdown.cancel();
        Toast.makeText(activity.getApplicationContext(),
                Validator.mapErrorCode(error, R.string.get_sms_failed),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResult(BaseResp resp) {
        //成功处理
        if (null != resp && !resp.isSuccess()) {
            activity.smsCountdown.cancel();

            String errMsg;
            // Error code 10008 shows the phone_num_registered text instead of the server's
            // message. Any other code uses the server message, and an empty message falls back to
            // get_sms_failed.
            if ("10008".equals(resp.getErrCode())) {
                errMsg = activity.getString(R.string.phone_num_registered);
            } else {
                errMsg = resp.getErrMsg();
            }
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = activity.getString(R.string.get_sms_failed);
            }
            Toast.makeText(activity.getApplicationContext(), errMsg, Toast.LENGTH_LONG).show();
        }
    }
}
