/*
 * Retrofit callback for a position-details request. The body is handed to the listener when one is
 * set, and the user session's handleErrorResponse then checks it. Transport or HTTP failures are
 * passed to the repository's handleError together with the listener.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.PositionDetailsResp;

import retrofit.Callback;
import retrofit.RetrofitError;

class PositionDetailsCallback implements Callback<PositionDetailsResp> {
    final ResultListener listener;
    final ApiRepository client;

    PositionDetailsCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void onPositionDetails(PositionDetailsResp data, retrofit.client.Response response) {
        if (listener != null) {
            listener.onResult(data);
        }
        // Executes regardless of the listener check, after any listener call.
        client.userSession.handleErrorResponse(data);
    }

    @Override
    public void failure(RetrofitError error) {
        client.handleError(error, listener);
    }

    @Override
    public void success(PositionDetailsResp data, retrofit.client.Response response) {
        onPositionDetails(data, response);
    }
}
