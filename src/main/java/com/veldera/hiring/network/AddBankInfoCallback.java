/*
 * Retrofit callback for adding bank details. Success forwards the BaseResp through handleResponse,
 * and failure hands the RetrofitError and the listener to ApiRepository.handleError.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.BaseResp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The listener runs before UserSession.getInstance() inspects the result, so it is called even
 * when the session then reacts to an error.
 */
class AddBankInfoCallback implements Callback<BaseResp> {
    final ApiRepository client;
    final ResultListener listener;

    AddBankInfoCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void handleResponse(BaseResp result, Response response) {
        if (listener != null) {
            listener.onResult(result);
        }
        // The singleton is used here, not client.userSession, so the client field is read only on
        // the failure path. The check runs even when no listener was given.
        UserSession.getInstance().handleErrorResponse(result);
    }

    @Override
    public void failure(RetrofitError error) {
        client.handleError(error, listener);
    }

    @Override
    public void success(BaseResp result, Response response) {
        this.handleResponse(result, response);
    }
}
