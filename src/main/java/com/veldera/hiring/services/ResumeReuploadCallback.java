/*
 * Reports the result of a résumé re-upload. A success response shows a completion toast naming the
 * person. A transport failure, a null response or an unsuccessful one goes to
 * ResumeUploadService.showUploadError, which gets the server's error code when there is a
 * response.
 */
package com.veldera.hiring.services;

import android.widget.Toast;

import com.veldera.hiring.R;
import com.veldera.hiring.beans.UpdateResumeResp;
import com.veldera.hiring.network.ResultListener;

class ResumeReuploadCallback implements ResultListener<UpdateResumeResp> {

    final ResumeUploadService service;
    final String candidateId;
    final String name;

    ResumeReuploadCallback(ResumeUploadService service, String candidateId, String name) {
        this.service = service;
        this.candidateId = candidateId;
        this.name = name;
    }

    @Override
    public void onFailure(int error, int status) {
        service.showUploadError(name, null);
    }

    @Override
    public void onResult(UpdateResumeResp updateResumeResp) {
        String msg = "";
        if (updateResumeResp != null && updateResumeResp.isSuccess()) {
            msg = service.getString(R.string.upload_file_completed, name);
            Toast.makeText(service.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }else {
            // A null response carries no code, so only the generic failure text is shown.
            String errCode = updateResumeResp != null ? updateResumeResp.getErrCode() : null;
            service.showUploadError(name, errCode);
        }
    }
}
