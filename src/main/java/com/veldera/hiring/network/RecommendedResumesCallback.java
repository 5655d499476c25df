/*
 * Retrofit callback for the list of recommended résumés. A CandidateListResp goes through
 * onCandidateList to the listener and then to client.userSession. A RetrofitError goes to
 * ApiRepository.handleError with the listener.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.CandidateListResp;

import retrofit.Callback;
import retrofit.RetrofitError;

class RecommendedResumesCallback implements Callback<CandidateListResp> {
    final ResultListener listener;
    final ApiRepository client;

    RecommendedResumesCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * A null listener skips only the notification. The response still goes to the session's error
     * handling, which reads the session from the client passed at construction.
     */
    public void onCandidateList(CandidateListResp data, retrofit.client.Response response) {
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
    public void success(CandidateListResp data, retrofit.client.Response response) {
        // Retrofit calls this with the converted response body; all handling lives in
        // onCandidateList.
        onCandidateList(data, response);
    }
}
