/*
 * Handles the update dialog's negative button. When invalidVersion is set it finishes the splash
 * activity, and otherwise it continues with delayNavigate.
 */
package com.veldera.hiring.ui;

import android.content.DialogInterface;

class UpdateDialogCancelListener implements DialogInterface.OnClickListener
{
    final UpdateDialogFragment fragment;
    final boolean invalidVersion;

    UpdateDialogCancelListener(UpdateDialogFragment fragment, boolean invalidVersion)
    {
        this.fragment = fragment;
        this.invalidVersion = invalidVersion;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (invalidVersion) {
            fragment.splashActivity.finish();
        } else {
            fragment.splashActivity.delayNavigate();
        }
    }
}
