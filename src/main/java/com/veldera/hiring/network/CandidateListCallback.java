/*
 * Wraps a candidate-list request in a Retrofit callback. On success the listener, if any, is
 * notified first, and the session's handleErrorResponse then examines the body. A failed call goes
 * to handleError together with the listener.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.CandidateListResp;

import retrofit.Callback;
import retrofit.RetrofitError;

class CandidateListCallback implements Callback<CandidateListResp> {
    final ResultListener listener;
    final ApiRepository client;

    CandidateListCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * success delegates here, so calling this directly repeats the same listener-then-session
     * sequence.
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
        onCandidateList(data, response);
    }
}
