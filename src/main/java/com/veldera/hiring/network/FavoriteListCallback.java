/*
 * Retrofit callback for a favorite-list request. The parsed response goes to the listener when one
 * exists, and after that to the user session's handleErrorResponse. A RetrofitError is handed to
 * the repository's handleError along with the listener.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.FavoriteListResp;

import retrofit.Callback;
import retrofit.RetrofitError;

class FavoriteListCallback implements Callback<FavoriteListResp> {
    final ResultListener listener;
    final ApiRepository client;

    FavoriteListCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void onFavoriteList(FavoriteListResp data, retrofit.client.Response response) {
        if (listener != null) {
            listener.onResult(data);
        }
        // Called whether or not a listener is present, with the body just delivered.
        client.userSession.handleErrorResponse(data);
    }

    @Override
    public void failure(RetrofitError error) {
        client.handleError(error, listener);
    }

    @Override
    public void success(FavoriteListResp data, retrofit.client.Response response) {
        onFavoriteList(data, response);
    }
}
