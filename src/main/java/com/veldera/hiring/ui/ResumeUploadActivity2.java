/*
 * Base activity for uploading an attachment résumé. It sets up the title and back arrow, lets the
 * user pick a Word or PDF file through the system picker, shows the picked file's name, and can
 * open the file in another app. A picked file is accepted only if its MIME type is one of the
 * three document types; then fileUri is set, the attachment row is shown and the subclass's
 * onFileSelected runs. Removing the attachment clears fileUri and restores the choose-file button
 * text.
 */
package com.veldera.hiring.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldera.hiring.R;
import com.veldera.hiring.utils.FileUtils;
import com.veldera.hiring.utils.Validator;

import java.io.File;

public abstract class ResumeUploadActivity2 extends BaseActionBarActivity {
    protected EditText nameInput;
    protected EditText phoneInput;
    protected TextView phoneDisplay;
    protected Button uploadButton; //上传简历按钮

    protected RelativeLayout attachmentLayout;
    protected TextView attachmentName;
    /**
     * The accepted attachment, or null when none is chosen; it is set only in onActivityResult and
     * cleared by onRemoveAttachmentClick.
     */
    protected Uri fileUri = null;

    @Override
    protected void initViews() {
        titleView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);

        titleView.setText(R.string.title_activity_resume_upload);
        backView.setImageResource(R.drawable.ic_navigation_back);
        backView.setOnClickListener(new BackClickListener(this));
    }

    /**
     * 上传或更新附件简历
     */
    protected abstract void onFileSelected();

    protected void openFile() {
        try {
            // Creates a new Intent to open any kind of URI that maps to an installed app and supports the MIME type
            Intent intent = new Intent();
            // Sets the Intent action to VIEW, to open the file
            intent.setAction(Intent.ACTION_VIEW);

            String uriString = fileUri.toString();
            String mimeType="*/*";
            if (!TextUtils.isEmpty(uriString)) {
                // The text after the last dot is used as the extension: ".../cv.pdf" gives "pdf",
                // which MimeTypeMap maps to application/pdf. With no dot, the whole URI string is
                // looked up.
                String extension = uriString.substring(uriString.lastIndexOf(".") + 1);
                MimeTypeMap singleton = MimeTypeMap.getSingleton();
                mimeType = singleton.getMimeTypeFromExtension(extension);
            }
            // Sets the Intent data to the selected file's URI, and sets its MIME type
            intent.setDataAndType(fileUri, mimeType);
            // Request code 1 has no case in onActivityResult, so the viewer's result is not
            // handled here.
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.alert_no_app_can_open_this_file, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Select a Word or PDF file to upload.
     * To retrieve the URI of the selected file, see the onActivityResult() method.
     */
    protected void chooseFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        StringBuilder mimeType = new StringBuilder();
        mimeType.append("application/msword").append("|")
                .append("application/vnd.openxmlformats-officedocument.wordprocessingml.document").append("|")
                .append("application/pdf");

        // The picker takes one type, so it is asked for any file of these types.
        intent.setType("*/*");
        // EXTRA_MIME_TYPES gets the three types split back out of the pipe-joined string.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeType.toString().split("\\|"));

        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            // Request code 0 sends the picked file to the type check in onActivityResult.
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"),0);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, R.string.notice_install_file_manager, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showAttachment() {
        if (null != fileUri) {
            attachmentLayout.setVisibility(View.VISIBLE);
            String name = "";
            String uriString = fileUri.toString();
            if (!TextUtils.isEmpty(uriString)) {
                // The fallback name keeps the last separator, so ".../docs/cv.pdf" gives
                // "/cv.pdf"; it is replaced by the plain file name whenever FileUtils resolves a
                // path.
                name = uriString.substring(uriString.lastIndexOf(File.separator));
            }
            String path = FileUtils.getPathFromUri(this, fileUri);
            if (path != null) {
                try {
                    File file = new File(path);
                    name = file.getName();
                } catch (Exception e) {
                    // Ignore an unusable path.
                }
            }
            attachmentName.setText(name);
            // Once a file is attached, the button switches to the upload label;
            // onRemoveAttachmentClick switches it back.
            uploadButton.setText(R.string.upload);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // Only requests from chooseFile (code 0) are handled, and only when the picker
                    // returned RESULT_OK; a cancelled pick leaves any earlier attachment in place.
                    Uri uri = resultData.getData();
                    String mimeType = FileUtils.getMimeTypeFromUri(getApplicationContext(), uri);
                    if ("application/msword".equals(mimeType) ||
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mimeType) ||
                            "application/pdf".equals(mimeType) ) {
                        // fileUri is set before showAttachment, which reads it; a rejected type
                        // keeps the previous fileUri.
                        fileUri = uri;
                        showAttachment();
                        onFileSelected();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.file_type_err, Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
        // The superclass still receives every result, including codes not handled here.
        super.onActivityResult(requestCode, resultCode, resultData);
    }

    public void onRemoveAttachmentClick(View view) {
        // Clearing fileUri, hiding the attachment row and restoring the choose-file label undo
        // what showAttachment did.
        fileUri = null;
        attachmentLayout.setVisibility(View.GONE);
        uploadButton.setText(R.string.choose_attachment_resume);
    }

    /**
     * Returns true only when the phone field's text passes Validator.isPhoneNumber. Empty input
     * returns false.
     */
    protected boolean isPhoneValid() {
        Editable phone = phoneInput.getText();
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        if (Validator.isPhoneNumber(phone.toString())) {
            return true;
        }
        return false;
    }
}
