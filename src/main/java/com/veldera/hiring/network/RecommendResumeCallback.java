/*
 * Retrofit callback for recommending a résumé, typed on the plain BaseResp.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.BaseResp;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Relays a BaseResp to the listener and then to client.userSession. Failures go to
 * client.handleError, so the client must be non-null for either outcome.
 */
class RecommendResumeCallback implements Callback<BaseResp> {
    final ResultListener listener;
    final ApiRepository client;

    RecommendResumeCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void onBaseResp(BaseResp data, retrofit.client.Response response) {
        // The listener is optional; a null one skips only this notification.
        if (listener != null) {
            listener.onResult(data);
        }
        // This runs after the listener, so whatever the listener does happens before the session
        // reacts to an error status.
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
