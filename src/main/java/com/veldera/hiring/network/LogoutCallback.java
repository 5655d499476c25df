/*
 * Retrofit callback for logging out. A successful BaseResp goes through onBaseResp to the optional
 * listener, and a RetrofitError goes to ApiRepository.handleError with that listener.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.BaseResp;

import retrofit.Callback;
import retrofit.RetrofitError;

class LogoutCallback implements Callback<BaseResp> {
    final ResultListener listener;
    final ApiRepository client;

    LogoutCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * Success only notifies the listener. No session error handling runs, so any handling of the
     * response's contents is left to the listener.
     */
    public void onBaseResp(BaseResp data, retrofit.client.Response response) {
        if (listener != null) {
            listener.onResult(data);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // The client is used only on this path, so a null client would throw only when the call
        // fails.
        client.handleError(error, listener);
    }

    @Override
    public void success(BaseResp data, retrofit.client.Response response) {
        onBaseResp(data, response);
    }
}
