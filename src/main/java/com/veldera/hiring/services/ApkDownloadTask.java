/*
 * Downloads an update APK in the background for UpdateService and hands the saved file's path back
 * to it for installation. The service must set downloadLink and versionCode before the task runs,
 * because download reads both. onPreExecute shows the notification first. Progress from the worker
 * loop then reaches UpdateService.updateProgress through publishProgress and onProgressUpdate.
 * Finally onPostExecute passes the path, or null on failure, to installApk.
 */
package com.veldera.hiring.services;

import android.os.AsyncTask;

import com.veldera.hiring.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

class ApkDownloadTask extends AsyncTask<String, Integer, String> {
    final UpdateService service;

    int totalBytes;
    int downloadedBytes;

    ApkDownloadTask(UpdateService service) {
        this.service = service;
    }

    protected void handleDownloadResult(String apkPath) {
        service.installApk(apkPath);
    }

    protected String download(String... params) {

        BufferedInputStream bis = null;
        FileOutputStream fos;
        String fileName = "blb_" + service.versionCode + ".apk";
        String url = service.downloadLink;
        // Files are named after the version, so version 12 gives blb_12.apk. If that file already
        // exists, a random prefix from 0 to 8999 is added, e.g. 4821blb_12.apk, so the existing
        // file is not written over.
        File apkFile = new File(FileUtils.getApkDirPath() + fileName);

        if (apkFile.exists()) {
            int random = new Random().nextInt(9000);
            fileName = String.valueOf(random) + fileName;
            apkFile = new File(FileUtils.getApkDirPath() + fileName);
        }

        try {
            apkFile.createNewFile();
            fos = new FileOutputStream(apkFile);
        } catch (IOException e) {
            e.printStackTrace();
            fos = null;
        }

        // Without an output stream there is nothing to write to, so the task returns null and
        // installApk only clears the notification.
        if (fos == null) return null;

        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            totalBytes = connection.getContentLength();
            if (totalBytes > 0) {
                InputStream is = connection.getInputStream();
                bis = new BufferedInputStream(is);
                byte[] bytes = new byte[1024];
                int index = 0;
                // A report comes on the first read and then each time the running count passes the
                // next multiple of tenth. For 100000 bytes tenth is 10000, so after a first
                // 1024-byte read the next report waits until more than 10000 bytes are in. Below
                // 10 bytes tenth is 0, and every read reports.
                int tenth = totalBytes / 10;
                for (;;)
                {
                    int byteNum = bis.read(bytes);
                    if (byteNum == -1) break;
                    fos.write(bytes, 0, byteNum);
                    downloadedBytes += byteNum;
                    // report progress about every tenth of the total and at the end
                    if(downloadedBytes <= (index * tenth) && downloadedBytes != totalBytes) continue;

                    Integer[] progress = new Integer[2];
                    progress[0] = totalBytes;
                    progress[1] = downloadedBytes;
                    publishProgress(progress);
                    index ++;
                }
            } else {
                // unknown content length: no file to install
                return null;
            }
        } catch (IOException e) {
            // An I/O failure is only logged; the short byte count then makes the final check
            // return null.
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // a failed or broken-off download leaves no file to install
        return downloadedBytes == totalBytes ? apkFile.getAbsolutePath() : null;
    }

    protected void onDownloadProgress(Integer... values) {
        int totalSize = values[0];
        int downloadSize = values[1];
        service.updateProgress(totalSize, downloadSize);
    }

    @Override
    protected String doInBackground(String... params) {
        return download(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleDownloadResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        service.showDownloadNotification(0);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        onDownloadProgress(values);
    }
}
