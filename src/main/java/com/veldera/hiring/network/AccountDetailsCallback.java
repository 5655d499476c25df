/*
 * Adapts a Retrofit callback for an account-details request. A successful body goes first to the
 * optional listener and then to the session's handleErrorResponse. A RetrofitError is passed, with
 * the listener, to the repository's handleError.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.AccountDetailsResp;

import retrofit.Callback;
import retrofit.RetrofitError;

class AccountDetailsCallback implements Callback<AccountDetailsResp> {
    final ResultListener listener;
    final ApiRepository client;

    AccountDetailsCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void onAccountDetails(AccountDetailsResp data, retrofit.client.Response response) {
        if (listener != null) {
            listener.onResult(data);
        }
        // Runs after the listener has been notified, and it runs even when no listener was given.
        client.userSession.handleErrorResponse(data);
    }

    @Override
    public void failure(RetrofitError error) {
        client.handleError(error, listener);
    }

    @Override
    public void success(AccountDetailsResp data, retrofit.client.Response response) {
        onAccountDetails(data, response);
    }
}
