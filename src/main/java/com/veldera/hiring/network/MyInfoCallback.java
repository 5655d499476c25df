/*
 * Retrofit callback for the current user's info request. On success the listener is notified, the
 * response is stored in the UserCache singleton, and the session's handleErrorResponse then
 * inspects it. On failure the error is sent to handleError.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.MyInfoResp;
import com.veldera.hiring.store.UserCache;

import retrofit.Callback;
import retrofit.RetrofitError;

class MyInfoCallback implements Callback<MyInfoResp> {
    final ResultListener listener;
    final ApiRepository client;

    MyInfoCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void onMyInfo(MyInfoResp data, retrofit.client.Response response) {
        if (listener != null) {
            listener.onResult(data);
            // This sits inside the null check, so the cache is written only when a listener
            // exists, and always after that listener has run.
            UserCache.getInstance().setUserInfo(data);
        }
        client.userSession.handleErrorResponse(data);
    }

    @Override
    public void failure(RetrofitError error) {
        client.handleError(error, listener);
    }

    @Override
    public void success(MyInfoResp data, retrofit.client.Response response) {
        onMyInfo(data, response);
    }
}
