/*
 * Retrofit callback for a candidate-status-list request. A success reaches the optional listener
 * and then the session's error-response check. A failure is routed through the repository's
 * handleError.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.CandidateStatusListResp;

import retrofit.Callback;
import retrofit.RetrofitError;

class CandidateStatusListCallback implements Callback<CandidateStatusListResp> {
    final ResultListener listener;
    final ApiRepository client;

    CandidateStatusListCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void onCandidateStatusList(CandidateStatusListResp data, retrofit.client.Response response) {
        if (listener != null) {
            listener.onResult(data);
        }
        client.userSession.handleErrorResponse(data);
    }

    /**
     * The listener is forwarded so that handleError can report back to the caller. It may be null,
     * since the success path guards against that case.
     */
    @Override
    public void failure(RetrofitError error) {
        client.handleError(error, listener);
    }

    @Override
    public void success(CandidateStatusListResp data, retrofit.client.Response response) {
        onCandidateStatusList(data, response);
    }
}
