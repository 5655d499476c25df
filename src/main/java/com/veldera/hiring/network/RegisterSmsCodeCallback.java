/*
 * Retrofit callback for requesting a registration SMS code. Success forwards the BaseResp to the
 * optional listener, and failure goes to ApiRepository.handleError with that listener.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.BaseResp;

import retrofit.Callback;
import retrofit.RetrofitError;

class RegisterSmsCodeCallback implements Callback<BaseResp> {
    final ResultListener listener;
    final ApiRepository client;

    RegisterSmsCodeCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * Unlike several sibling callbacks, success here only notifies the listener. The response is
     * not passed to the session's error handling.
     */
    public void onBaseResp(BaseResp data, retrofit.client.Response response) {
        if (listener != null) {
            listener.onResult(data);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // This is the only read of the client field, so a successful call works even with a null
        // client.
        client.handleError(error, listener);
    }

    @Override
    public void success(BaseResp data, retrofit.client.Response response) {
        onBaseResp(data, response);
    }
}
