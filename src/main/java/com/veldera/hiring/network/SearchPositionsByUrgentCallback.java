/*
 * Retrofit callback for a position search, typed on SearchPositionsResp so that the listener gets
 * the page of positions and the total count.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.SearchPositionsResp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The search result goes to the listener, if any, before the repository's userSession checks it
 * for errors. Failures are delegated to handleError.
 */
class SearchPositionsByUrgentCallback implements Callback<SearchPositionsResp> {
    final ApiRepository client;
    final ResultListener listener;

    SearchPositionsByUrgentCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void handleResponse(SearchPositionsResp result, Response response) {
        if (listener != null) {
            listener.onResult(result);
        }
        // This reads client.userSession, so unlike the callbacks that use getInstance(), a
        // successful search also needs a non-null client. It runs even when no listener was
        // supplied.
        client.userSession.handleErrorResponse(result);
    }

    @Override
    public void failure(RetrofitError error) {
        client.handleError(error, listener);
    }

    @Override
    public void success(SearchPositionsResp result, Response response) {
        this.handleResponse(result, response);
    }
}
