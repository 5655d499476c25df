/*
 * Builds the update dialog from the arguments latest_version, download_link and invalid_version.
 * invalid_version picks the message and the negative button text. Both buttons get listeners that
 * act on splashActivity.
 */
package com.veldera.hiring.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.veldera.hiring.R;

/**
 * The splash activity comes in through the constructor, or, when the system makes the dialog
 * again, is its host. All other values are read from the arguments bundle.
 */
@SuppressLint("ValidFragment")
public class UpdateDialogFragment extends DialogFragment
{
    SplashActivity splashActivity;

    /**
     * Public no-argument constructor, which the system uses when it recreates the fragment.
     */
    public UpdateDialogFragment()
    {
    }

    UpdateDialogFragment(SplashActivity splashActivity)
    {
        this.splashActivity = splashActivity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // getArguments must return a bundle, so the caller has to set the arguments before the
        // dialog is shown.
        Bundle args = getArguments();
        int versionCode = args.getInt("latest_version", 0);
        String downloadLink = args.getString("download_link");
        boolean invalid = args.getBoolean("invalid_version", false);

        FragmentActivity activity = getActivity();
        // Reassigned from the host on every creation, so a fragment rebuilt through the empty
        // constructor still has a splash activity. The host must be a SplashActivity.
        splashActivity = (SplashActivity) activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(invalid ? R.string.version_invalid_msg : R.string.version_update_msg)
               .setPositiveButton(R.string.update_now, new UpdateDialogConfirmListener(this, activity, downloadLink, versionCode, invalid))
               .setNegativeButton(invalid ? R.string.cancel : R.string.later, new UpdateDialogCancelListener(this, invalid));

        return builder.create();
    }
}
