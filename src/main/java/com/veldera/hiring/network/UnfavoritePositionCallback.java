/*
 * Retrofit callback for removing a position from favourites. Success passes the BaseResp to the
 * optional listener and then to client.userSession. Failure goes to ApiRepository.handleError with
 * the listener.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.BaseResp;

import retrofit.Callback;
import retrofit.RetrofitError;

class UnfavoritePositionCallback implements Callback<BaseResp> {
    final ResultListener listener;
    final ApiRepository client;

    UnfavoritePositionCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * Listener first, then client.userSession.handleErrorResponse. A null client would throw here
     * after the listener has already run.
     */
    public void onBaseResp(BaseResp data, retrofit.client.Response response) {
        if (listener != null) {
            listener.onResult(data);
        }
        client.userSession.handleErrorResponse(data);
    }

    @Override
    public void failure(RetrofitError error) {
        client.handleError(error, listener);
    }

    @Override
    public void success(BaseResp data, retrofit.client.Response response) {
        // This is Retrofit's success entry point; all handling lives in onBaseResp.
        onBaseResp(data, response);
    }
}
