/*
 * Handles the reply to a new résumé upload the same way as the re-upload callback. Success shows a
 * completion toast with the name. Any failure goes to showUploadError with the response's error
 * code, or null when the call failed or returned nothing.
 */
package com.veldera.hiring.services;

import android.widget.Toast;

import com.veldera.hiring.R;
import com.veldera.hiring.beans.BaseResp;
import com.veldera.hiring.network.ResultListener;

class ResumeUploadCallback implements ResultListener<BaseResp> {

    final ResumeUploadService service;
    final String name;
    final String phone;

    ResumeUploadCallback(ResumeUploadService service, String name, String phone) {
        this.service = service;
        this.name = name;
        this.phone = phone;
    }

    @Override
    public void onFailure(int error, int status) {
        service.showUploadError(name, null);
    }

    @Override
    public void onResult(BaseResp resp) {
        String msg;
        if (resp != null && resp.isSuccess()) {
            msg = service.getString(R.string.upload_file_completed, name);
            Toast.makeText(service.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        } else {
            String errCode = resp != null ? resp.getErrCode() : null;
            service.showUploadError(name, errCode);
        }
    }
}
