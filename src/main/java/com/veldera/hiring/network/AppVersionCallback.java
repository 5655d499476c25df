/*
 * Bridges Retrofit's callback for the app-version request to the caller's ResultListener. On
 * success it hands the parsed AppVersionResp to onResult. On failure it passes the RetrofitError
 * to ApiRepository.handleError, which reports it as onFailure with an error code and status.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.AppVersionResp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 请求APP最新版本回调
 */
class AppVersionCallback implements Callback<AppVersionResp> {
    final ApiRepository repository;
    final ResultListener listener;

    AppVersionCallback(ApiRepository repository, ResultListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    /**
     * A null listener silently drops the result; only resp, not the raw Response, reaches the
     * listener.
     */
    public void deliver(AppVersionResp resp, Response response) {
        if (listener != null) {
            listener.onResult(resp);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // The repository that issued the request converts the error, so the listener sees the code
        // and status produced by handleError.
        repository.handleError(error, listener);
    }

    @Override
    public void success(AppVersionResp resp, Response response) {
        deliver(resp, response);
    }
}
