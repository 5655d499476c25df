/*
 * Reports the result of a candidate base-info update request with a long toast, and on failure
 * switches the owning details activity back into editing mode so the entered values can be
 * submitted again.
 */
package com.veldera.hiring.ui;

import android.widget.Toast;

import com.veldera.hiring.R;
import com.veldera.hiring.network.ResultListener;
import com.veldera.hiring.beans.BaseResp;

/**
 * 更新候选人基本信息请求接口回调
 */
class AccessoryDetailsUpdateCallback implements ResultListener<BaseResp> {
    final AccessoryCandidateDetailsActivity detailsActivity;

    AccessoryDetailsUpdateCallback(AccessoryCandidateDetailsActivity activity) {
        detailsActivity = activity;
    }

    @Override
    public void onFailure(int error, int status) {
        Toast.makeText(
                detailsActivity.getApplicationContext(),
                R.string.candidate_base_info_update_failure,
                Toast.LENGTH_LONG).show();
        // Both failure paths, this one and the rejected-response branch of onResult, call
        // setEditing(true); only a successful response leaves the editing state as it is.
        detailsActivity.setEditing(true);
    }

    @Override
    public void onResult(BaseResp resp) {
        // A null response counts as a failure, the same as one whose isSuccess() is false.
        if (resp != null
                && resp.isSuccess()) {
            Toast.makeText(detailsActivity.getApplicationContext(),
                    R.string.candidate_base_info_update_success, Toast.LENGTH_LONG)
                    .show();
        } else {
            Toast.makeText(
                    detailsActivity.getApplicationContext(),
                    R.string.candidate_base_info_update_failure,
                    Toast.LENGTH_LONG).show();
            detailsActivity.setEditing(true);
        }
    }

}
