/*
 * Retrofit callback for the list of résumés still to be recommended, typed on CandidateListResp.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.CandidateListResp;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Handles a candidate list response like the other candidate list callbacks: listener first, then
 * session error handling. Failures are routed to the client.
 */
class ToBeRecommendedResumesCallback implements Callback<CandidateListResp> {
    final ResultListener listener;
    final ApiRepository client;

    ToBeRecommendedResumesCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void onCandidateList(CandidateListResp data, retrofit.client.Response response) {
        if (listener != null) {
            listener.onResult(data);
        }
        // This dereferences client on success too, so the client must be non-null for both
        // outcomes. The check runs even without a listener.
        client.userSession.handleErrorResponse(data);
    }

    @Override
    public void failure(RetrofitError error) {
        // No CandidateListResp exists on this path, so only the error and the listener are passed
        // on.
        client.handleError(error, listener);
    }

    @Override
    public void success(CandidateListResp data, retrofit.client.Response response) {
        onCandidateList(data, response);
    }
}
