/*
 * Collects a name and phone number for a resume file and hands the upload to ResumeUploadService,
 * using the fields and file helpers of ResumeUploadActivity2. A file arrives through an intent,
 * marked by the from extra or sent as a share or view action, and handleIntent reads it both at
 * creation and in onNewIntent. Users who are not logged in are sent to LoginActivity with the
 * file, and this screen closes.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldera.hiring.R;
import com.veldera.hiring.utils.FileUtils;
import com.veldera.hiring.network.UserSession;
import com.veldera.hiring.services.ResumeUploadService;

public class ResumeUploadActivity extends ResumeUploadActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_upload);

        // These fields are declared in ResumeUploadActivity2 and are bound here before
        // handleIntent runs.
        nameInput = (EditText) findViewById(R.id.name_input);
        phoneInput = (EditText) findViewById(R.id.phone_input);
        uploadButton = (Button) findViewById(R.id.btn_choose_attachment);
        attachmentLayout = (RelativeLayout) findViewById(R.id.attachment_lay);
        attachmentName = (TextView) findViewById(R.id.attachment_name);

        handleIntent(getIntent());
    }

    @Override
    protected void onFileSelected() {
        // nothing to do now.
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clears the previous name and phone before the new intent is read; fileUri is replaced
        // only if the new intent qualifies.
        clearInputs();
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            final int from = intent.getIntExtra("from", 0);
            final String action = intent.getAction();
            // A from value of 1 is accepted on its own; in that case, as for ACTION_VIEW, the file
            // comes from getData().
            if (from == 1 || Intent.ACTION_SEND.equals(action) || Intent.ACTION_VIEW.equals(action)) {
                // A shared file comes in the stream extra, a viewed one as the data.
                fileUri = Intent.ACTION_SEND.equals(action) ? (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM) : intent.getData();
                // LoginActivity receives the file uri as its data and ext_key_from set to 1;
                // NO_HISTORY keeps the login screen off the back stack once it is left, and
                // REORDER_TO_FRONT brings an existing instance forward. showAttachment() still
                // runs after finish(), because finish() does not end this method.
                if (!UserSession.getInstance().isLoggedIn()) {
                    Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                    loginIntent.putExtra("ext_key_from", 1);
                    loginIntent.setData(fileUri);
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    Toast.makeText(getApplicationContext(), R.string.please_login, Toast.LENGTH_LONG).show();
                    startActivity(loginIntent);
                    finish();

                }

                showAttachment();
            }
        }
    }

    private void clearInputs() {
        nameInput.setText("");
        phoneInput.setText("");
    }

    public void onAttachmentClick(View v) {
        openFile();
    }

    public void onChooseAttachmentClick(View v) {
        // The same button picks a file when none is set and submits once one is.
        if (fileUri == null) {
            chooseFile();
        } else {
            submitUpload();
        }
    }

    private void submitUpload() {
        if (fileUri != null) {
            Editable nameEdit = nameInput.getText();
            if (TextUtils.isEmpty(nameEdit)) {
                nameInput.requestFocus();
                nameInput.setError(getString(R.string.please_input_name));
            } else {
                Editable phoneEdit = phoneInput.getText();
                // phoneEdit is read here for the upload, but its validity is decided by
                // isPhoneValid in ResumeUploadActivity2.
                if (!isPhoneValid()) {
                    phoneInput.requestFocus();
                    phoneInput.setError(getString(R.string.please_input_phone_correctly));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.upload_file_started, Toast.LENGTH_SHORT).show();
                    // The uri is turned into a path with the application context and the service
                    // is started with it; the activity finishes right after, without waiting for
                    // any result.
                    String inputFile = FileUtils.getPathFromUri(getApplicationContext(), fileUri);
                    ResumeUploadService.startNewUpload(getApplicationContext(), nameEdit.toString(), phoneEdit.toString(), inputFile);
                    finish();
                }
            }
        }
    }
}
