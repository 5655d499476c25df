/*
 * Retrofit callback that reports the result of a password change.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.BaseResp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The listener gets the result first. Then the repository's userSession checks it for an error
 * status. Failures go to handleError with the listener.
 */
class ModifyPasswordCallback implements Callback<BaseResp> {
    final ApiRepository client;
    final ResultListener listener;

    ModifyPasswordCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void handleResponse(BaseResp result, Response response) {
        // A null listener skips only the notification; the session check below still runs.
        if (listener != null) {
            listener.onResult(result);
        }

        // This dereferences client on success as well as on failure. Unlike the callbacks that use
        // UserSession.getInstance(), this one needs a non-null client for either outcome.
        client.userSession.handleErrorResponse(result);
    }

    @Override
    public void failure(RetrofitError error) {
        client.handleError(error, listener);
    }

    @Override
    public void success(BaseResp result, Response response) {
        this.handleResponse(result, response);
    }
}
