/*
 * Retrofit callback for uploading a résumé attachment, typed on the plain BaseResp.
 */
package com.veldera.hiring.network;

import com.veldera.hiring.beans.BaseResp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 类描述：一般返回
 */
class UploadResumeCallback implements Callback<BaseResp> {
    final ApiRepository client;
    final ResultListener listener;

    UploadResumeCallback(ApiRepository client, ResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * Only forwards the result, with no session error check, unlike ModifyPasswordCallback.
     * Failures are delegated to the repository's handleError.
     */
    public void handleResponse(BaseResp result, Response response) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // This is the only read of the client field, so a null client fails only on this path.
        client.handleError(error, listener);
    }

    @Override
    public void success(BaseResp result, Response response) {
        // This is Retrofit's success entry point. It delegates to handleResponse, so the listener
        // alone sees the result.
        this.handleResponse(result, response);
    }

}
