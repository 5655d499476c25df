/*
 * Retrofit callback for favouriting a position. Success passes the BaseResp to the optional
 * listener and then to the repository's userSession. Failure goes to ApiRepository.handleError
 * with the same listener.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.BaseResp;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Callback whose result is a plain BaseResp. Both fields are final and set once in the
 * constructor. The client must be non-null because both paths dereference it.
 */
class FavoritePositionCallback implements Callback<BaseResp> {
    final ResultListener listener;
    final ApiRepository client;

    FavoritePositionCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void onBaseResp(BaseResp data, retrofit.client.Response response) {
        if (listener != null) {
            listener.onResult(data);
        }
        // This runs whether or not a listener was given, so the session sees every successful
        // response.
        client.userSession.handleErrorResponse(data);
    }

    @Override
    public void failure(RetrofitError error) {
        client.handleError(error, listener);
    }

    @Override
    public void success(BaseResp data, retrofit.client.Response response) {
        onBaseResp(data, response);
    }
}
