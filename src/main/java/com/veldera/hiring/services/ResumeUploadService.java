/*
 * Uploads a résumé file in the background, either for a new candidate or as a replacement
 * attachment for an existing candidate id. Callers use startNewUpload or startReupload, which pack
 * the arguments into an Intent under an action. onHandleIntent unpacks them on the service's
 * worker thread and calls ApiRepository with the File, its MIME type from FileUtils and a
 * callback. The callbacks report back through showUploadError or a toast, so the action and extra
 * keys must match on both sides.
 */
package com.veldera.hiring.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.veldera.hiring.R;
import com.veldera.hiring.utils.FileUtils;
import com.veldera.hiring.network.ApiRepository;
import com.veldera.hiring.network.UserSession;

import java.io.File;

public class ResumeUploadService extends IntentService {

    private static final String ACTION_NEW_UPLOAD_RESUME = "com.veldera.hiring.services.action.NEW_UPLOAD_RESUME";
    private static final String ACTION_RE_UPLOAD_RESUME = "com.veldera.hiring.services.action.RE_UPLOAD_RESUME";

    private static final String EXTRA_NAME = "com.veldera.hiring.services.extra.NAME";
    private static final String EXTRA_PHONE = "com.veldera.hiring.services.extra.PHONE";
    private static final String EXTRA_FILE_PATH = "com.veldera.hiring.services.extra.FILE_PATH";
    private static final String EXTRA_CANDIDATE_ID = "com.veldera.hiring.services.extra.CANDIDATE_ID";

    public ResumeUploadService() {
        super("ResumeUploadService");
    }

    /**
     * Queues a first-time upload; the path is turned into a File only later, in onHandleIntent.
     */
    public static void startNewUpload(Context context, String name, String phone, String filePath) {
        Intent intent = new Intent(context, ResumeUploadService.class);
        intent.setAction(ACTION_NEW_UPLOAD_RESUME);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        context.startService(intent);
    }

    /**
     * Shared by both callbacks. Code 10001 shows the please_login text and logs the session out
     * after the toast. Codes 20003 and 20004 add the file type and file length texts. Any other
     * code, or null, leaves the detail empty, so only the failure text with the name appears.
     */
    final void showUploadError(String name, String errCode) {
        String msg = "";
        boolean logout = false;
        if ("10001".equals(errCode)) {
            msg = getString(R.string.please_login);
            logout = true;
        } else if ("20003".equals(errCode)) {
            msg = getString(R.string.file_type_err);
        } else if ("20004".equals(errCode)) {
            msg = getString(R.string.file_len_err);
        }

        String basicMsg = getString(R.string.upload_file_failed, name, msg);
        Toast.makeText(getApplicationContext(), basicMsg, Toast.LENGTH_LONG).show();

        if (logout) {
            UserSession.getInstance().logout();
        }
    }

    private void uploadNewResume(String name, String phone, String path) {
        File file = new File(path);
        String mime = FileUtils.getMimeType(file);
        ApiRepository.getInstance().uploadResume(name, phone, file, mime , new ResumeUploadCallback(this, name, phone));
    }

    /**
     * Queues a replacement upload for the given candidate id; the name is used only in messages.
     */
    public static void startReupload(Context context, String candidateId, String name, String filePath) {
        Intent intent = new Intent(context, ResumeUploadService.class);
        intent.setAction(ACTION_RE_UPLOAD_RESUME);
        intent.putExtra(EXTRA_CANDIDATE_ID, candidateId);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        context.startService(intent);
    }

    private void reuploadResume(String candidateId, String name, String path) {
        File file = new File(path);
        String mime = FileUtils.getMimeType(file);
        ApiRepository.getInstance().updateResumeAccessory(candidateId, file, mime, new ResumeReuploadCallback(this, candidateId, name));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents with any other action, or with none, are ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_NEW_UPLOAD_RESUME.equals(action)) {
                final String name = intent.getStringExtra(EXTRA_NAME);
                final String phone = intent.getStringExtra(EXTRA_PHONE);
                final String path = intent.getStringExtra(EXTRA_FILE_PATH);
                uploadNewResume(name, phone, path);
            } else if (ACTION_RE_UPLOAD_RESUME.equals(action)) {
                final String candidateId = intent.getStringExtra(EXTRA_CANDIDATE_ID);
                final String name = intent.getStringExtra(EXTRA_NAME);
                final String path = intent.getStringExtra(EXTRA_FILE_PATH);
                reuploadResume(candidateId, name, path);
            }
        }
    }
}
