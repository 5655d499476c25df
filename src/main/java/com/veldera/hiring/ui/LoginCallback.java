/*
 * Ends a login request started by LoginActivity. Both paths hide the progress bar first. A
 * successful response shows the success message and calls navigateAfterLogin. Any other outcome
 * shows an error message and stays on the login screen.
 */
package com.veldera.hiring.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.veldera.hiring.R;
import com.veldera.hiring.beans.BaseResp;
import com.veldera.hiring.network.ResultListener;
import com.veldera.hiring.utils.Validator;

class LoginCallback implements ResultListener<BaseResp> {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int error, int status) {
        // Hides the spinner and shows a message that Validator maps from the error value.
        activity.progressBar.setVisibility(View.GONE);
        int errRes = Validator.getErrorMessageRes(error);
        Toast.makeText(activity.getApplicationContext(), errRes, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResult(BaseResp resp) {
        activity.progressBar.setVisibility(View.GONE);
        if (resp != null && resp.isSuccess()) {
            Toast.makeText(activity.getApplicationContext(),
                    R.string.login_success, Toast.LENGTH_LONG).show();

            // Navigation runs only after a successful response, so a failed login never leaves
            // this screen.
            activity.navigateAfterLogin();
        } else {
            // The server's error text is preferred. A null response or an empty message falls back
            // to the generic login-failure string.
            String msg = resp != null ? resp.getErrMsg() : null;
            if (TextUtils.isEmpty(msg)) {
                msg = activity.getString(R.string.login_failure);
            }
            Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }
}
