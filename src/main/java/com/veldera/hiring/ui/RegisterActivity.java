/*
 * Collects username, email, phone, SMS code and password to create an account, and enforces a wait
 * between SMS code requests. A CountdownTask from BlbApp runs for 120 seconds in one-second ticks
 * and reports to this activity through CountdownListener, which rewrites the SMS button label.
 * Listeners are attached in initCountdown and onResume and removed in onStop, and the back key or
 * the login link cancels the countdown before leaving. The register request goes through
 * ApiRepository only after every field passes validation.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldera.hiring.BlbApp;
import com.veldera.hiring.CountdownListener;
import com.veldera.hiring.CountdownTask;
import com.veldera.hiring.R;
import com.veldera.hiring.beans.ReqBodys.RegisterReq;
import com.veldera.hiring.utils.Md5Utils;
import com.veldera.hiring.utils.Validator;
import com.veldera.hiring.network.ApiRepository;

public class RegisterActivity extends BaseActionBarActivity implements CountdownListener {
    private EditText usernameInput;
    private EditText emailInput;
    private EditText phoneInput;
    private TextView smsButton;
    CountdownTask smsCountdown;
    ProgressBar progressBar;

    /**
     * Creates the timer only when none is held, so repeated calls reuse the current one; onCancel
     * drops the reference first, so that call builds a fresh one.
     */
    private void initCountdown() {
        if (smsCountdown == null) {
            smsCountdown = BlbApp.getInstance().getTimer(-1, 120 * 1000L, 1000L);
            smsCountdown.addListener(this);
        }
    }

    private EditText smsCodeInput;
    private EditText passwordInput;


    @Override
    protected void initViews() {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.title_activity_register);
    }

    @Override
    public void onTick(long millisUntilFinish) {
        // Integer division drops the remainder, e.g. 119500 ms left shows 119 seconds.
        long seconds = millisUntilFinish / 1000;
        smsButton.setText(getString(R.string.refetch_sms_in_seconds, seconds));
    }

    @Override
    public void onCancel() {
        smsButton.setText(R.string.click_to_get_sms);
        // After a cancel the old timer is discarded and a new one is obtained and subscribed, so
        // the next tap starts again from the full 120 seconds.
        smsCountdown = null;
        initCountdown();
    }

    @Override
    public void onFinish() {
        // Only restores the label; the same timer is kept and can be started again.
        smsButton.setText(R.string.click_to_get_sms);
    }

    public void onAgreementClick(View v) {
        startActivity(new Intent(this, AgreementActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        smsButton = (TextView) findViewById(R.id.btn_get_sms);
        usernameInput = (EditText) findViewById(R.id.input_username);
        emailInput = (EditText) findViewById(R.id.input_email);
        phoneInput = (EditText) findViewById(R.id.input_phone);
        smsCodeInput = (EditText) findViewById(R.id.input_sms_verification_code);
        passwordInput = (EditText) findViewById(R.id.input_password);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        initCountdown();
    }

    public void onGetSmsClick(View v) {
        // initCountdown guarantees a timer before isRunning is read, and taps while it runs are
        // ignored. The countdown starts before the request is sent, so the button shows the wait
        // right away, whatever the response.
        initCountdown();
        if (!smsCountdown.isRunning()) {
            Editable phoneText = phoneInput.getText();
            if (phoneText != null && Validator.isPhoneNumber(phoneText.toString())) {
                smsCountdown.start();
                ApiRepository.getInstance().getSmsCodeForRegister(phoneText.toString(), new RegisterSmsCallback(this));
            } else {
                phoneInput.requestFocus();
                phoneInput.setError(getString(R.string.please_input_phone_correctly));
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first key event of a press, so holding back does
        // not cancel again and again; the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (smsCountdown != null) {
                smsCountdown.cancelAll();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onLoginClick(View v) {
        if (smsCountdown != null) {
            smsCountdown.cancelAll();
        }
        finish();
    }

    public void onRegisterClick(View v) {
        // Fields are checked in screen order, and only the first failing one is focused and
        // flagged. Username, SMS code and password need only be non-empty, while email and phone
        // must pass Validator.
        Editable usernameText = usernameInput.getText();
        if (TextUtils.isEmpty(usernameText)) {
            usernameInput.requestFocus();
            usernameInput.setError(getString(R.string.please_input_username));
        } else {
            Editable email = emailInput.getText();
            if (email == null || !Validator.isEmail(email.toString())) {
                emailInput.requestFocus();
                emailInput.setError(getString(R.string.please_input_email));
            } else {
                Editable phoneText = phoneInput.getText();
                if (phoneText == null || !Validator.isPhoneNumber(phoneText.toString())) {
                    phoneInput.requestFocus();
                    phoneInput.setError(getString(R.string.please_input_phone_correctly));
                } else {
                    Editable smsCodeEdit = smsCodeInput.getText();
                    if (TextUtils.isEmpty(smsCodeEdit)) {
                        smsCodeInput.requestFocus();
                        smsCodeInput.setError(getString(R.string.please_input_sms_code));
                    } else {
                        Editable pwEdit = passwordInput.getText();
                        if (TextUtils.isEmpty(pwEdit)) {
                            passwordInput.requestFocus();
                            passwordInput.setError(getString(R.string.please_input_pw));
                        } else {
                            // The progress bar is shown just before the request; the password goes
                            // into RegisterReq only as the output of Md5Utils.md5Rotated.
                            progressBar.setVisibility(View.VISIBLE);
                            //doRegister
                            String encodedPassword = Md5Utils.md5Rotated(pwEdit.toString());
                            RegisterReq req = new RegisterReq(usernameText.toString(), phoneText.toString(), smsCodeEdit.toString(), email.toString(), encodedPassword);
                            ApiRepository.getInstance().register(req, new RegisterCallback(this));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches this activity to the timer again when it returns to the foreground, pairing
        // with the removal in onStop so a stopped screen gets no ticks.
        if (smsCountdown != null) {
            smsCountdown.addListener(this);
        }
    }

    @Override
    protected void onStop() {
        if (smsCountdown != null) {
            smsCountdown.removeListener(this);
        }
        super.onStop();
    }

}
