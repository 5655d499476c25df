/*
 * Handles the update dialog's positive button. It starts UpdateService with the download link and
 * version code as extras, then finishes the splash activity when invalidVersion is set, or
 * otherwise continues with delayNavigate.
 */
package com.veldera.hiring.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.veldera.hiring.services.UpdateService;

class UpdateDialogConfirmListener implements DialogInterface.OnClickListener
{
    final UpdateDialogFragment fragment;
    /**
     * Context for the service intent. UpdateDialogFragment passes its host activity here.
     */
    final Activity activity;
    final String downloadLink;
    final int versionCode;
    final boolean invalidVersion;

    UpdateDialogConfirmListener(UpdateDialogFragment fragment, Activity activity, String downloadLink, int versionCode, boolean invalidVersion)
    {
        this.fragment = fragment;
        this.activity = activity;
        this.downloadLink = downloadLink;
        this.versionCode = versionCode;
        this.invalidVersion = invalidVersion;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(activity, UpdateService.class);
        intent.putExtra("download_link", downloadLink);
        intent.putExtra("version_code", versionCode);
        // The service is started before the branch, so it starts whether the app then closes or
        // navigates on.
        fragment.splashActivity.startService(intent);
        if (invalidVersion) {
            fragment.splashActivity.finish();
        } else {
            fragment.splashActivity.delayNavigate();
        }
    }
}
