/*
 * Retrofit callback for an industry-list request. A successful body is delivered to the listener
 * if one is set. A failure goes to the repository's handleError with that listener.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.IndustryListResp;

import retrofit.Callback;
import retrofit.RetrofitError;

class IndustryListCallback implements Callback<IndustryListResp> {
    final ResultListener listener;
    final ApiRepository client;

    IndustryListCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * Unlike the candidate and account callbacks, this success path ends after the listener and
     * does not call the session's handleErrorResponse.
     */
    public void onIndustryList(IndustryListResp data, retrofit.client.Response response) {
        if (listener != null) {
            listener.onResult(data);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        client.handleError(error, listener);
    }

    @Override
    public void success(IndustryListResp data, retrofit.client.Response response) {
        onIndustryList(data, response);
    }
}
