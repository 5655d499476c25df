package com.veldera.hiring.ui;

import android.text.TextUtils;

import com.veldera.hiring.beans.AppVersionItem;
import com.veldera.hiring.beans.AppVersionResp;
import com.veldera.hiring.network.ResultListener;

class AppVersionCallback implements ResultListener<AppVersionResp>
{
    final SplashActivity activity;

    AppVersionCallback(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(int error, int status)
    {
        // Removing pending message 1 keeps SplashHandler from also setting timedOut and navigating.
        // A failure then navigates directly, unless message 1 has already done so.
        activity.splashHandler.removeMessages(1);
        if (!activity.timedOut) {
            activity.delayNavigate();
        }
    }

    @Override
    public void onResult(AppVersionResp result)
    {
        activity.splashHandler.removeMessages(1);
        try {
            // timedOut means message 1 has already run and navigated. A late result must not show
            // the update dialog.
            if (activity.timedOut) {
                return;
            }

            if (result != null && result.isSuccess()) {
                AppVersionItem info = result.getInfo();
                if (info != null) {
                    int latestVersion = info.getLatest();
                    int minimumValidVersion = info.getMinimumValid();
                    String downloadLink = info.getLatestDownloadLink();
                    // Prompts only when a newer version exists and a download link is present.
                    // Below the minimum valid version, the update is flagged invalid.
                    if (activity.versionCode < latestVersion && !TextUtils.isEmpty(downloadLink)) {
                        // Current version is not the latest, we ask user for update.
                        activity.showUpdateDialog(latestVersion, downloadLink, activity.versionCode < minimumValidVersion);
                        // From here the dialog buttons handle navigation.
                        return;
                    }
                }
            }
            
            activity.delayNavigate();
        } catch (Exception e) {
            // Any exception while reading the result still moves on from the splash.
            activity.delayNavigate();
        }
    }
}
