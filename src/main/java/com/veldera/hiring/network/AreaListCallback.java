/*
 * Adapts a Retrofit callback for an area-list request. On success the parsed body goes to the
 * listener if one is set, with no session check afterwards. On failure the RetrofitError and the
 * listener go to the repository's handleError.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.AreaListResp;

import retrofit.Callback;
import retrofit.RetrofitError;

class AreaListCallback implements Callback<AreaListResp> {
    final ResultListener listener;
    final ApiRepository client;

    AreaListCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void onAreaList(AreaListResp data, retrofit.client.Response response) {
        if (listener != null) {
            listener.onResult(data);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        client.handleError(error, listener);
    }

    @Override
    public void success(AreaListResp data, retrofit.client.Response response) {
        onAreaList(data, response);
    }
}
