/*
 * Adapts a Retrofit callback for a candidate status list. On success, the parsed result goes to
 * the listener if one was given, and then to the client's user session for error handling. On
 * failure, the work is delegated to the client's handleError with the same listener.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.CandidateStatusListResp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class CandidateStatusCallback implements Callback<CandidateStatusListResp> {
    final ApiRepository client;
    final ResultListener listener;

    CandidateStatusCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void handleResponse(CandidateStatusListResp result, Response response) {
        if (listener != null) {
            listener.onResult(result);
        }
        // This line runs even when listener is null, and always after the listener, so the
        // listener sees the result before the session reacts to it.
        client.userSession.handleErrorResponse(result);
    }

    @Override
    public void failure(RetrofitError error) {
        client.handleError(error, listener);
    }

    @Override
    public void success(CandidateStatusListResp result, Response response) {
        this.handleResponse(result, response);
    }
}
