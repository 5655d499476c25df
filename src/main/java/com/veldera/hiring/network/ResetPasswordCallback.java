/*
 * Retrofit callback for resetting a forgotten password.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.BaseResp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Forwards the result to the listener, if any, with no session error check. Failures are delegated
 * to the repository's handleError with the listener.
 */
class ResetPasswordCallback implements Callback<BaseResp> {
    final ApiRepository client;
    final ResultListener listener;

    ResetPasswordCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * Any status check on the result is left to the listener. With no listener, a successful
     * response is dropped.
     */
    public void handleResponse(BaseResp result, Response response) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // The client is read only on this path.
        client.handleError(error, listener);
    }

    @Override
    public void success(BaseResp result, Response response) {
        this.handleResponse(result, response);
    }
}
