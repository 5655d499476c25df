/*
 * Retrofit callback for saving the chosen industries. Success forwards the BaseResp to the
 * optional listener and then to session error handling. Failure goes to ApiRepository.handleError
 * with the listener.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.BaseResp;

import retrofit.Callback;
import retrofit.RetrofitError;

class ModifyIndustryCallback implements Callback<BaseResp> {
    final ResultListener listener;
    final ApiRepository client;

    ModifyIndustryCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void onBaseResp(BaseResp data, retrofit.client.Response response) {
        if (listener != null) {
            listener.onResult(data);
        }
        // Uses the UserSession singleton instead of client.userSession. This runs after the
        // listener, whether or not a listener was supplied.
        UserSession.getInstance().handleErrorResponse(data);
    }

    @Override
    public void failure(RetrofitError error) {
        // This is the only use of the client field, so the client must be non-null for the failure
        // path only.
        client.handleError(error, listener);
    }

    @Override
    public void success(BaseResp data, retrofit.client.Response response) {
        onBaseResp(data, response);
    }
}
