/*
 * Shows one candidate's resume details from values passed in the launching intent, lets the user
 * edit the name and phone, download the existing attachment, or pick and upload a replacement
 * file. fileStatus carries the download state: onCreate sets the icons from it,
 * onResumeDownloadClick starts a load only at 0, and the ImageLoadListener callbacks move it back
 * to 0 on failure or on to 2 on success. The editing flag, changed only through setEditing,
 * decides whether the edit button enters edit mode or validates and saves. Inherited views such as
 * nameInput, phoneInput, phoneDisplay and the picked fileUri are shared with the superclass, and
 * every handler expects onCreate to have bound them first.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldera.hiring.BlbApp;
import com.veldera.hiring.R;
import com.veldera.hiring.beans.ReqBodys.UpdateResumeBaseInfoReq;
import com.veldera.hiring.utils.FileUtils;
import com.veldera.hiring.store.SearchHistory;
import com.veldera.hiring.network.ApiRepository;
import com.veldera.hiring.network.ImageLoadListener;
import com.veldera.hiring.network.ImageLoader;
import com.veldera.hiring.services.ResumeUploadService;

import java.io.File;

public class AccessoryCandidateDetailsActivity extends ResumeUploadActivity2 implements ImageLoadListener {
    private String candidateId;
    private String candidateName;
    private String candidatePhone;
    private String fileName;
    private String fileIdentifier;
    private String filePath;
    /**
     * Download state of the existing attachment: 0 shows the download icon, 1 the downloading
     * text, 2 the done icon. In this class it is set to 0 or 2; 1 can only arrive through the
     * intent.
     */
    private int fileStatus;
    /**
     * True while the name and phone are editable; onBaseInfoEditClick branches on it.
     */
    private boolean editing;
    private TextView editButton;
    private TextView cancelEditButton;
    private ImageView removeAttachmentButton;
    private ImageView resumeDownloadIcon;
    private TextView resumeDownloadingText;

    public AccessoryCandidateDetailsActivity() {
        super();

        editing = false;
    }

    /**
     * Switches the name field between editable and read-only, and swaps the phone display
     * (phoneDisplay) with the phone input (phoneInput). All views must be bound before this is
     * called.
     */
    final void setEditing(boolean editing) {
        if (editing) {
            nameInput.setFocusable(true);
            nameInput.setFocusableInTouchMode(true);
            nameInput.setClickable(true);
            phoneInput.setVisibility(View.VISIBLE);
            phoneDisplay.setVisibility(View.GONE);
            // Moves the cursor into the name field so the user can type at once.
            nameInput.requestFocus();
            // The same button now acts as save, because onBaseInfoEditClick reads the editing flag
            // to choose between entering edit mode and saving.
            editButton.setText(R.string.save);
            cancelEditButton.setVisibility(View.VISIBLE);
            nameInput.setTextColor(getResources().getColor(R.color.text_grey));
        } else {
            nameInput.setFocusable(false);
            nameInput.setClickable(false);
            phoneInput.setVisibility(View.GONE);
            phoneDisplay.setVisibility(View.VISIBLE);
            editButton.setText(R.string.edit);
            cancelEditButton.setVisibility(View.GONE);
            nameInput.setTextColor(getResources().getColor(R.color.text_black));
        }

        // The flag is set after the views change, so the next click on the edit button sees the
        // new mode.
        this.editing = editing;
    }

    /**
     * Turns the picked fileUri into a local path and hands it, with the candidate id and name, to
     * ResumeUploadService.startReupload. The screen then closes without waiting for any upload
     * result.
     */
    private void uploadAttachment() {
        Toast.makeText(getApplicationContext(), R.string.upload_file_started, Toast.LENGTH_SHORT).show();

        String localPath = FileUtils.getPathFromUri(getApplicationContext(), fileUri);
        ResumeUploadService.startReupload(getApplicationContext(), candidateId, candidateName, localPath);
        finish();
    }

    /**
     * The typed values replace candidateName and candidatePhone before the request goes out, so
     * onCancelEditClick restores these new values from then on. AccessoryDetailsUpdateCallback
     * receives the server response.
     */
    private void saveBaseInfo() {
        candidateName = nameInput.getText().toString();
        candidatePhone = phoneInput.getText().toString();
        phoneDisplay.setText(candidatePhone);
        UpdateResumeBaseInfoReq body = new UpdateResumeBaseInfoReq(candidateId, candidateName, candidatePhone);
        ApiRepository.getInstance().updateResumeBaseInfo(body, new AccessoryDetailsUpdateCallback(this));
    }

    @Override
    public void onLoadFailed(ImageView statusView, TextView progressView) {
        statusView.setVisibility(View.VISIBLE);
        statusView.setImageResource(R.drawable.ic_resume_download_begin);
        progressView.setVisibility(View.GONE);

        // The loader calls this when a download fails: back to 0, so a tap can try again.
        fileStatus = 0;
    }

    @Override
    public void onLoadComplete(ImageView statusView, TextView progressView, String fileName) {
        statusView.setVisibility(View.VISIBLE);
        statusView.setImageResource(R.drawable.ic_resume_download_succeed);
        progressView.setVisibility(View.GONE);

        // The downloaded file name is added to both the recent and saved lists of SearchHistory.
        SearchHistory.getInstance().addRecentSearch(fileName);
        SearchHistory.getInstance().addSavedSearch(fileName);

        // With 2 set, onAttachmentClick opens the downloaded copy, and onResumeDownloadClick
        // ignores further taps.
        fileStatus = 2;
    }

    @Override
    protected void onFileSelected() {
        // The remove button is shown only while a picked file exists.
        removeAttachmentButton.setVisibility(fileUri != null ? View.VISIBLE : View.GONE);
    }

    /**
     * A newly picked file takes precedence over the downloaded one. The downloaded copy is looked
     * up by fileIdentifier in the resume directory, the same identifier given to the loader. With
     * status 0 or 1 and nothing picked, a tap does nothing.
     */
    public void onAttachmentClick(View view) {
        if (fileUri != null) {
            openFile();
        } else if (fileStatus == 2) {
            File file = new File(FileUtils.getResumeDirPath(), fileIdentifier);
            startActivity(FileUtils.createOpenFileIntent(file));
        }
    }

    public void onBaseInfoEditClick(View view) {
        if (editing) {
            // Checks run in order and stop at the first failure. For example, an empty name with a
            // bad phone shows only the name error. Edit mode ends and the save starts only when
            // both checks pass.
            if (TextUtils.isEmpty(nameInput.getText())) {
                nameInput.requestFocus();
                nameInput.setError(getString(R.string.please_input_name));
            } else if (!isPhoneValid()) {
                phoneInput.requestFocus();
                phoneInput.setError(getString(R.string.please_input_phone_correctly));
            } else {
                setEditing(false);
                saveBaseInfo();
            }
        } else {
            setEditing(true);
        }
    }

    /**
     * Throws away typed text by restoring the last saved values, either from the intent or from
     * the latest saveBaseInfo.
     */
    public void onCancelEditClick(View view) {
        setEditing(false);
        nameInput.setText(candidateName);
        phoneDisplay.setText(candidatePhone);
        phoneInput.setText(candidatePhone);
    }

    /**
     * One button serves two steps: with nothing picked it opens the chooser, and once a file is
     * picked the next tap uploads it.
     */
    public void onChooseAttachmentClick(View view) {
        if (fileUri == null) {
            chooseFile();
        } else {
            uploadAttachment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        candidateId = intent.getStringExtra("ext_key_candidate_id");
        candidateName = intent.getStringExtra("ext_key_candidate_name");
        candidatePhone = intent.getStringExtra("ext_key_candidate_phone");
        fileName = intent.getStringExtra("ext_key_file_name");
        fileIdentifier = intent.getStringExtra("ext_key_file_identifier");
        filePath = intent.getStringExtra("ext_key_file_path");
        // A missing status extra defaults to 0, the not-downloaded state.
        fileStatus = intent.getIntExtra("ext_key_file_status", 0);

        setContentView(R.layout.activity_accessory_candidate_details);

        editButton = (TextView) findViewById(R.id.btn_edit);
        cancelEditButton = (TextView) findViewById(R.id.btn_cancel_edit);
        nameInput = (EditText)findViewById(R.id.name_input);
        phoneInput = (EditText)findViewById(R.id.phone_input);
        phoneDisplay = (TextView) findViewById(R.id.phone_display  );
        uploadButton = (Button)findViewById(R.id.btn_choose_attachment);
        attachmentLayout = (RelativeLayout)findViewById(R.id.attachment_lay);
        resumeDownloadIcon = (ImageView) findViewById(R.id.im_resume_download);
        resumeDownloadingText = (TextView) findViewById(R.id.tv_resume_downloading);
        attachmentName = (TextView)findViewById(R.id.attachment_name);
        // The phone starts in display mode. setEditing(false) at the end sets the same visibility
        // and also the button texts.
        phoneInput.setVisibility(View.GONE);
        phoneDisplay.setVisibility(View.VISIBLE);
        removeAttachmentButton = (ImageView)findViewById(R.id.btn_remove_attachment);
        attachmentLayout.setVisibility(View.VISIBLE);
        removeAttachmentButton.setVisibility(View.GONE);

        nameInput.setText(candidateName);
        phoneInput.setText(candidatePhone);
        phoneDisplay.setText(candidatePhone);
        attachmentName.setText(fileName);
        attachmentName.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG ); //下划线
        attachmentName.getPaint().setAntiAlias(true);//抗锯齿
        titleView.setText(R.string.title_activity_resume_details);

        // A status other than 0, 1 or 2 leaves both views as the layout defines them.
        switch (fileStatus) {
            case 0:
                resumeDownloadIcon.setVisibility(View.VISIBLE);
                resumeDownloadIcon.setImageResource(R.drawable.ic_resume_download_begin);
                resumeDownloadingText.setVisibility(View.GONE);
                break;
            case 1:
                resumeDownloadIcon.setVisibility(View.GONE);
                resumeDownloadingText.setVisibility(View.VISIBLE);
                break;
            case 2:
                resumeDownloadIcon.setVisibility(View.VISIBLE);
                resumeDownloadIcon.setImageResource(R.drawable.ic_resume_download_succeed);
                resumeDownloadingText.setVisibility(View.GONE);
                break;
        }

        // Runs last because it needs editButton, cancelEditButton and the inputs already bound.
        setEditing(false);
    }

    public void onResumeDownloadClick(View view) {
        // Taps act only at state 0, so a tap after a finished download does nothing. An empty
        // filePath shows a toast and leaves the state at 0.
        if (fileStatus == 0) {
            if (TextUtils.isEmpty(filePath)) {
                Toast.makeText(BlbApp.getInstance(), R.string.download_invalidation, Toast.LENGTH_SHORT).show();
            }else{
                // The downloading text is shown before the load starts. The loader then reports
                // back through onLoadFailed and onLoadComplete.
                resumeDownloadIcon.setVisibility(View.GONE);
                resumeDownloadingText.setVisibility(View.VISIBLE);

                ImageLoader.getInstance().load(filePath, fileIdentifier, resumeDownloadingText, resumeDownloadIcon,
                        this);
            }
        }
    }
}
