/*
 * Downloads and installs an app update. onHandleIntent reads a download link and version code and
 * starts an ApkDownloadTask. That task calls back into this service to show a progress
 * notification, update it, and then launch the package installer or clear the notification. All
 * notification calls use id 1, so each update replaces the same entry. showDownloadNotification
 * must run before updateProgress, because it creates the builder and the manager that
 * updateProgress reuses.
 */
package com.veldera.hiring.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.veldera.hiring.R;

import java.io.File;

public class UpdateService extends IntentService {

    private NotificationCompat.Builder notificationBuilder = null;
    private NotificationManagerCompat notificationManager = null;
    /**
     * Set by onHandleIntent and read by ApkDownloadTask, so they must be set before the task
     * executes.
     */
    String downloadLink;
    int versionCode;

    void showDownloadNotification(int versionCode) {
        if (notificationManager == null) {
            notificationManager = NotificationManagerCompat.from(getApplicationContext());
        }

        String appName = getString(R.string.app_name);
        String tickerText = getString(R.string.updating, appName);
        String progressText = getString(R.string.progress_percentage, 0.0f);
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                .setTicker(tickerText)
                .setContentTitle(tickerText)
                .setContentText(progressText)
                .setSmallIcon(R.drawable.ic_logo);
        Notification notif = notificationBuilder.build();
        Intent launchIntent = new Intent();
        notif.contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notificationManager.notify(1, notif);
    }


    public UpdateService() {
        super("UpdateService");
    }

    /**
     * Only called with a positive total, because the task skips downloading when the content
     * length is not above zero. For 2560 of 10240 bytes the text shows 25.0. Once the downloaded
     * count reaches the total, the bar is removed and the completion text is shown.
     */
    final void updateProgress(int totalSize, int downloadedSize) {
        String progress;
        if (downloadedSize < totalSize) {
            notificationBuilder.setProgress(totalSize, downloadedSize, false);
            progress = getString(R.string.progress_percentage, downloadedSize * 100.0f / totalSize);
        } else {
            notificationBuilder.setProgress(0, 0, false);
            progress = getString(R.string.download_complete);
        }
        notificationBuilder.setContentText(progress);
        Notification notif = notificationBuilder.build();
        Intent launchIntent = new Intent();
        notif.contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notificationManager.notify(1, notif);
    }

    private void launchIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * A null or empty path means the download failed, so only the notification is removed.
     */
    void installApk(String path) {

        if (TextUtils.isEmpty(path))
        {
            try {
                notificationManager.cancel(1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(path);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // NEW_TASK is required because the installer activity is started from a Service rather
            // than an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent(intent);
            notificationManager.cancel(1);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        downloadLink = intent.getStringExtra("download_link");
        versionCode = intent.getIntExtra("version_code", 0);
        // A missing link, or a version code of zero or less (0 is also the default), ends the call
        // without a download.
        if (TextUtils.isEmpty(downloadLink) || versionCode <= 0) {
            return;
        }

        ApkDownloadTask task = new ApkDownloadTask(this);
        task.execute();
    }
}
