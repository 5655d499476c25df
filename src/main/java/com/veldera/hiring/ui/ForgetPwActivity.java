/*
 * Resets a forgotten password by phone. The user requests an SMS code, which starts a countdown
 * that blocks repeat requests, then submits phone, code and a hashed new password in a ResetPwReq.
 * The countdown comes from BlbApp.getTimer, so this activity registers as its CountdownListener in
 * onResume, removes itself in onStop and cancels the timer on Back. Text watchers receive the
 * activity and set the three validity flags that onResume uses to enable the buttons.
 */
package com.veldera.hiring.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.veldera.hiring.BlbApp;
import com.veldera.hiring.CountdownListener;
import com.veldera.hiring.CountdownTask;
import com.veldera.hiring.R;
import com.veldera.hiring.beans.ReqBodys.ResetPwReq;
import com.veldera.hiring.network.ApiRepository;
import com.veldera.hiring.utils.Md5Utils;

public class ForgetPwActivity extends BaseActionBarActivity implements CountdownListener{
    private EditText phoneInput;
    TextView smsButton;
    private EditText codeInput;
    private EditText newPwInput;
    Button confirmButton;
    /**
     * Set by the text watchers and read in onResume to enable the SMS and confirm buttons.
     */
    boolean phoneValid = false, codeValid = false, newPwValid = false;
    CountdownTask smsCountdown;

    /**
     * Gets the timer only when none is held, 120000 ms in total with 1000 ms ticks, so about 120
     * one-second updates, and registers this activity on each newly fetched instance.
     */
    private void initCountdown() {
        if (smsCountdown == null) {
            smsCountdown = BlbApp.getInstance().getTimer(-2, 120000L, 1000L);
            smsCountdown.addListener(this);
        }
    }

    @Override
    protected void initViews() {
        titleView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.title_activity_forget_pw);
        backView.setImageResource(R.drawable.ic_navigation_back);
        backView.setOnClickListener(new ForgetPwClickListener(this));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 119500 ms left shows 119 seconds.
        smsButton.setText(getString(R.string.refetch_sms_in_seconds, millisUntilFinished / 1000L));
    }

    @Override
    public void onCancel() {
        smsButton.setText(R.string.click_to_get_sms);
        smsCountdown = null;
        initCountdown();
    }

    @Override
    public void onFinish() {
        smsButton.setText(R.string.click_to_get_sms);
    }

    public void onConfirmClick(View view) {
        String phoneNumber = phoneInput.getText().toString();
        String code = codeInput.getText().toString();
        String newPw = newPwInput.getText().toString();
        newPw = Md5Utils.md5Rotated(newPw);
        ResetPwReq resetPwReq = new ResetPwReq(phoneNumber, code, newPw);
        ApiRepository.getInstance().resetPassword(resetPwReq, new ForgetPwResetCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pw);
        phoneInput = (EditText) findViewById(R.id.phone_input);
        smsButton = (TextView) findViewById(R.id.btn_get_sms);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        codeInput = (EditText) findViewById(R.id.code_input);
        newPwInput = (EditText) findViewById(R.id.new_pw_input);

        phoneInput.addTextChangedListener(new ForgetPwTextWatcher(this));
        codeInput.addTextChangedListener(new ForgetCodeWatcher(this));
        newPwInput.addTextChangedListener(new ForgetNewPwWatcher(this));
        initCountdown();
    }

    public void onGetSmsClick(View view) {
        initCountdown();
        // While the countdown runs, further clicks neither restart it nor send another SMS
        // request. The timer is started before the request is sent.
        if (!smsCountdown.isRunning()) {
            smsCountdown.start();
            String phoneNumber = phoneInput.getText().toString();
            ApiRepository.getInstance().getSmsCodeForResetPassword(phoneNumber, new ForgetPwCallback(this));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back key event cancels the timer, not auto-repeats, and the key is always
        // passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (smsCountdown != null) {
                smsCountdown.cancelAll();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The SMS button stays enabled while a countdown runs even if the phone is invalid. Clicks
        // during that time are ignored by onGetSmsClick.
        smsButton.setEnabled(phoneValid || (smsCountdown != null && smsCountdown.isRunning()));
        confirmButton.setEnabled(phoneValid && codeValid && newPwValid);
        if (smsCountdown != null) {
            smsCountdown.addListener(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (smsCountdown != null) {
            // Pairs with addListener in onResume, so a stopped screen gets no tick updates.
            smsCountdown.removeListener(this);
        }
    }
}
