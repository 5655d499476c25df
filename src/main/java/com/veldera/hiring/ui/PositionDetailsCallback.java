/*
 * Passes a successful position-details response to PositionDetailsActivity.renderDetails. A failed
 * call, or a null or unsuccessful response, leaves the screen unchanged.
 */
package com.veldera.hiring.ui;

import com.veldera.hiring.beans.PositionDetailsResp;
import com.veldera.hiring.network.ResultListener;

class PositionDetailsCallback implements ResultListener<PositionDetailsResp> {

    final PositionDetailsActivity activity;

    PositionDetailsCallback(PositionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int error, int status) {
    }

    @Override
    public void onResult(PositionDetailsResp resp) {
        if (resp != null && resp.isSuccess()) {
            activity.renderDetails(resp);
        }
    }
}
