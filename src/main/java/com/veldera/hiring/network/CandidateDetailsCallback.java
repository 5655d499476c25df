/*
 * Handles the Retrofit result of a candidate-details request. Success hands the body to the
 * listener when present, then lets the user session inspect the same body. Failure defers to the
 * repository's handleError.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.CandidateDetailsResp;

import retrofit.Callback;
import retrofit.RetrofitError;

class CandidateDetailsCallback implements Callback<CandidateDetailsResp> {
    final ResultListener listener;
    final ApiRepository client;

    CandidateDetailsCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void onCandidateDetails(CandidateDetailsResp data, retrofit.client.Response response) {
        if (listener != null) {
            listener.onResult(data);
        }
        // Receives the same object the listener just got, and it is reached even when the listener
        // is null.
        client.userSession.handleErrorResponse(data);
    }

    @Override
    public void failure(RetrofitError error) {
        client.handleError(error, listener);
    }

    @Override
    public void success(CandidateDetailsResp data, retrofit.client.Response response) {
        onCandidateDetails(data, response);
    }
}
