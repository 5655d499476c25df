/*
 * Signs a user in with username and password through ApiRepository, showing a progress bar while
 * LoginCallback waits, and links to password recovery and registration. After login, or on any
 * resume with a logged-in UserSession, navigateAfterLogin opens the next screen and finishes this
 * one. That screen is either the resume upload screen, given a URI from the starter, or the main
 * screen. The launch intent is read at creation and again in onNewIntent, so the destination
 * follows the latest request.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.veldera.hiring.R;
import com.veldera.hiring.network.ApiRepository;
import com.veldera.hiring.network.UserSession;

public class LoginActivity extends BaseActionBarActivity {

    /**
     * A value of 1 sends the user to ResumeUploadActivity after login; any other value leads to
     * MainActivity.
     */
    private int fromSource = 0;
    private Uri pendingUri;

    private EditText usernameInput;
    private EditText passwordInput;
    ProgressBar progressBar;

    /**
     * A null intent leaves the earlier source and URI in place, and pendingUri is replaced only
     * when the source is 1.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            fromSource = intent.getIntExtra("ext_key_from", 0);
            // Started with data to pass on to the resume upload screen
            if (fromSource == 1) {
                pendingUri = intent.getData();
            }
        }
    }

    final void navigateAfterLogin() {
        if (fromSource == 1) {
            Intent i = new Intent(getApplicationContext(), ResumeUploadActivity.class);
            i.putExtra("from", 1);
            i.setData(pendingUri);
            startActivity(i);
        } else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
        // Finishing removes the login screen, so Back from the destination does not return to it.
        finish();
    }

    @Override
    protected void initViews() {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.title_activity_login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        handleIntent(getIntent());
        usernameInput = (EditText) findViewById(R.id.input_username);
        passwordInput = (EditText) findViewById(R.id.input_password);
        progressBar = (ProgressBar) findViewById(R.id.progress);
    }

    public void onForgetPwClick(View view) {
        startActivity(new Intent(this, ForgetPwActivity.class));
    }

    public void onLoginClick(View view) {
        Editable username = usernameInput.getText();
        if (TextUtils.isEmpty(username)) {
            usernameInput.requestFocus();
            usernameInput.setError(getString(R.string.please_input_username));
            return;
        }
        Editable password = passwordInput.getText();
        if (TextUtils.isEmpty(password)) {
            passwordInput.requestFocus();
            passwordInput.setError(getString(R.string.please_input_password));
            return;
        }
        int pwLength = password.length();
        // Both bounds are inclusive: 6 and 20 characters pass, 5 or 21 are rejected. This runs
        // only after both fields are found non-empty.
        if (pwLength < 6 || pwLength > 20) {
            passwordInput.requestFocus();
            passwordInput.setError(getString(R.string.pw_len_illegal));
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        ApiRepository.getInstance().login(username.toString(), password.toString(), new LoginCallback(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    public void onRegisterClick(View view) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An already logged-in user skips this screen each time it comes to the front, including
        // right after a login completes elsewhere.
        if (UserSession.getInstance().isLoggedIn()) {
            navigateAfterLogin();
        }
    }
}
