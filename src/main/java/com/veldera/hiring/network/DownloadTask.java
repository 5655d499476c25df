/*
 * Downloads one file on an AsyncTask worker thread into the resume directory and reports the
 * outcome on the UI thread. start stores the DownloadRequest and calls execute. doInBackground
 * delegates to downloadInBackground, which runs downloadFile unless the task was already
 * cancelled. onPostExecute passes the Boolean to handleResult, which shows a toast, calls the
 * loader's listener with the request's views and finally calls loader.onTaskFinished. An AsyncTask
 * can be executed only once, so each instance serves exactly one request.
 */
package com.veldera.hiring.network;

import android.os.AsyncTask;
import android.widget.Toast;

import com.veldera.hiring.BlbApp;
import com.veldera.hiring.R;
import com.veldera.hiring.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask extends AsyncTask {
    final ImageLoader loader;
    private DownloadRequest pendingRequest = null;

    public DownloadTask(ImageLoader loader) {
        this.loader = loader;
    }

    /**
     * Returns true only when the server reports a positive content length, answers 200, and the
     * target file resolves inside the resume directory. An IOException at any step gives false.
     */
    private boolean downloadFile(String url, String fileName) {
        FileOutputStream fileoutputstream = null;
        BufferedInputStream bufferedinputstream = null;
        InputStream inputstream = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength returns -1 when the length header is absent, so a response without
            // a declared length is treated as a failure.
            int contentLen = connection.getContentLength();
            if (contentLen > 0) {
                // For an error status HttpURLConnection throws from getInputStream, which the
                // IOException catch turns into false.
                inputstream = connection.getInputStream();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // 保存文件
                    File file = new File(FileUtils.getResumeDirPath(), fileName);
                    // Rejects a fileName that resolves outside the resume directory. For example,
                    // with directory /d/resume, the name "../a.pdf" becomes /d/a.pdf, which does
                    // not start with /d/resume/, so nothing is written.
                    if (!isInsideDir(new File(FileUtils.getResumeDirPath(), "."), file)) {
                        return false;
                    }
                    // Copies in 1 KB chunks until read returns -1 at end of stream.
                    byte buffer[] = new byte[1024];
                    int readBytes = 0;
                    bufferedinputstream = new BufferedInputStream(inputstream);
                    fileoutputstream = new FileOutputStream(file);
                    while( (readBytes = bufferedinputstream.read(buffer)) != -1 ) {
                        fileoutputstream.write(buffer, 0 ,readBytes);
                    }
                    fileoutputstream.flush();
                    return true;
                }
                else
                    return false;
            }
            else
                return false;
        } catch (IOException ex) {
            return false;
        } finally {
            if (inputstream != null) {
                try {
                    inputstream.close();
                }
                catch (IOException e) { }
            }
            if (fileoutputstream != null) {
                try {
                    fileoutputstream.close();
                }
                catch (IOException e) { }
            }
            if (bufferedinputstream != null) {
                try {
                    bufferedinputstream.close();
                }
                catch (IOException e) { }
            }
        }
    }

    /**
     * Both paths are made canonical, which resolves ".." and symbolic links. The separator is
     * appended so a sibling such as /d/resume2 does not pass a prefix check against /d/resume.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Cancellation is checked once, before the download begins.
     */
    protected Boolean downloadInBackground(Object... params) {
        if (isCancelled())
            return false;
        else
            return downloadFile(pendingRequest.url, pendingRequest.fileName);
    }

    /**
     * pendingRequest must be set before execute, because the background and post-execute steps
     * read it. Calling start twice on one task makes AsyncTask throw an IllegalStateException.
     */
    public void start(DownloadRequest downloadrequest) {
        pendingRequest = downloadrequest;
        execute();
    }

    /**
     * Runs on the UI thread. Both branches notify the listener and show a toast before calling
     * onTaskFinished, so the loader always hears that this task has ended.
     */
    protected void handleResult(Boolean result) {
        super.onPostExecute(result);
        String messageStr = "";
        if (result) {
            // 成功
            File file = new File(FileUtils.getResumeDirPath(), pendingRequest.fileName);
            // The success message is the download_succeed string followed by the saved file's
            // absolute path.
            StringBuffer sb = new StringBuffer(BlbApp.getInstance().getApplicationContext().getResources().getString(R.string.download_succeed));
            messageStr = sb.append(file.getAbsolutePath()).toString();
            loader.listener.onLoadComplete(this.pendingRequest.imageView, this.pendingRequest.textView, this.pendingRequest.fileName);
        }
        else {
            // 失败
            messageStr = BlbApp.getInstance().getApplicationContext().getResources().getString(R.string.download_fail);
            loader.listener.onLoadFailed(pendingRequest.imageView, pendingRequest.textView);
        }
        Toast.makeText(BlbApp.getInstance().getApplicationContext(), messageStr, Toast.LENGTH_SHORT).show();
        loader.onTaskFinished(this);
    }

    /**
     * Runs on the worker thread and returns a Boolean, which AsyncTask passes to onPostExecute.
     */
    @Override
    protected Object doInBackground(Object aobj[]) {
        return downloadInBackground(aobj);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleResult((Boolean) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object aobj[]) {
        super.onProgressUpdate(aobj);
    }
}
