/*
 * Retrofit callback for saving a résumé's name and phone. Success hands the BaseResp to the
 * optional listener and then to session error handling. Failure goes to ApiRepository.handleError
 * with the listener.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.BaseResp;

import retrofit.Callback;
import retrofit.RetrofitError;

class UpdateResumeBaseInfoCallback implements Callback<BaseResp> {
    final ResultListener listener;
    final ApiRepository client;

    UpdateResumeBaseInfoCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void onBaseResp(BaseResp data, retrofit.client.Response response) {
        if (listener != null) {
            listener.onResult(data);
        }
        // The session here is the UserSession singleton rather than client.userSession, so the
        // response goes to getInstance() whichever client this callback was built with.
        UserSession.getInstance().handleErrorResponse(data);
    }

    @Override
    public void failure(RetrofitError error) {
        // The client field is read only here, since success uses the singleton session.
        client.handleError(error, listener);
    }

    @Override
    public void success(BaseResp data, retrofit.client.Response response) {
        onBaseResp(data, response);
    }
}
