/*
 * Retrofit callback for a resume-update request. A successful response is passed only to the
 * optional listener, with no session check afterwards. A RetrofitError goes to the repository's
 * handleError along with the same listener.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.UpdateResumeResp;

import retrofit.Callback;
import retrofit.RetrofitError;

class UpdateResumeCallback implements Callback<UpdateResumeResp> {
    final ResultListener listener;
    final ApiRepository client;

    UpdateResumeCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * With a null listener a successful update produces no further action here.
     */
    public void onUpdateResume(UpdateResumeResp data, retrofit.client.Response response) {
        if (listener != null) {
            listener.onResult(data);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        client.handleError(error, listener);
    }

    @Override
    public void success(UpdateResumeResp data, retrofit.client.Response response) {
        onUpdateResume(data, response);
    }
}
