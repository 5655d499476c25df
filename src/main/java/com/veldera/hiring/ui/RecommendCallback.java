/*
 * Handles the reply to submitting a candidate recommendation. Success shows a short toast and
 * closes the evaluation screen. A rejection stays open and shows the server's message or a
 * fallback. A null reply does nothing.
 */
package com.veldera.hiring.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.veldera.hiring.R;
import com.veldera.hiring.beans.BaseResp;
import com.veldera.hiring.network.ResultListener;

class RecommendCallback implements ResultListener<BaseResp> {
    final CandidateEvaluationActivity activity;

    RecommendCallback(CandidateEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResp result) {
        // A null result shows no toast and keeps the screen open.
        if (result != null) {
            if (result.isSuccess()) {
                Toast.makeText(activity.getApplicationContext(), R.string.recommend_succeed, Toast.LENGTH_SHORT)
                        .show();
                activity.finish();
            } else {
                String msg = result.getErrMsg();
                // A null or empty server message falls back to the recommend_fail string.
                msg = TextUtils.isEmpty(msg) ? activity.getString(R.string.recommend_fail) : msg;
                // The long duration applies to both the server's message and the fallback string.
                Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Transport failures ignore both codes and show only the generic fail string, with a short
     * duration.
     */
    @Override
    public void onFailure(int error, int status) {
        Toast.makeText(activity.getApplicationContext(), R.string.recommend_fail, Toast.LENGTH_SHORT).show();
    }
}
