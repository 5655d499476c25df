/*
 * Handles a BaseResp by passing it to the listener. After a successful response, it also logs the
 * session id held by ApiClient into UserSession when that id is non-empty. On failure, the work is
 * delegated to the client's handleError.
 */
package com.veldera.hiring.network;

import android.text.TextUtils;

import com.veldera.hiring.beans.BaseResp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TokenSavingCallback implements Callback<BaseResp> {
    final ApiRepository client;
    final ResultListener listener;

    TokenSavingCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void handleResponse(BaseResp result, Response response) {
        // The login step sits inside this listener check, so with a null listener no session is
        // recorded even on success.
        if (listener != null) {
            listener.onResult(result);

            // Needs both a non-null result and isSuccess, so a missing or failed body never
            // triggers a login.
            if (result != null && result.isSuccess()) {
                String sessionId = ApiClient.getInstance().getSessionId();
                if (!TextUtils.isEmpty(sessionId)) {
                    UserSession.getInstance().login(sessionId);
                }
            }
        }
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
