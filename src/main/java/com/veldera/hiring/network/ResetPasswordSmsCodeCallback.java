/*
 * Retrofit callback for requesting the SMS code used to reset a password. Success reaches
 * onBaseResp, and failure reaches ApiRepository.handleError together with the listener.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.BaseResp;

import retrofit.Callback;
import retrofit.RetrofitError;

class ResetPasswordSmsCodeCallback implements Callback<BaseResp> {
    final ResultListener listener;
    final ApiRepository client;

    ResetPasswordSmsCodeCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * Success notifies the listener only and skips session error handling. With a null listener, a
     * successful response has no effect at all.
     */
    public void onBaseResp(BaseResp data, retrofit.client.Response response) {
        if (listener != null) {
            listener.onResult(data);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // This is the only use of the client field, so the client may be null only if the call
        // never fails.
        client.handleError(error, listener);
    }

    @Override
    public void success(BaseResp data, retrofit.client.Response response) {
        onBaseResp(data, response);
    }
}
