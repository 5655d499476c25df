/*
 * Lets a signed-in user change the password. The three fields are checked on confirm, then each
 * value goes through Md5Utils.md5Rotated and is sent in a ModifyPwReq to ApiRepository, and
 * ChangePwCallback handles the reply. Text watchers receive this activity and keep the three
 * validity flags, which onResume turns into the confirm button's enabled state.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.veldera.hiring.R;
import com.veldera.hiring.beans.ReqBodys.ModifyPwReq;
import com.veldera.hiring.network.ApiRepository;
import com.veldera.hiring.utils.Md5Utils;

public class ChangePwActivity extends BaseActionBarActivity {
    Button confirmButton;
    /**
     * One flag per input, all starting false; the confirm button is enabled in onResume only when
     * all three are true.
     */
    boolean curPwValid = false, newPwValid = false, confirmPwValid = false;
    private EditText confirmNewPwInput;
    private EditText curPwInput, newPwInput;

    @Override
    protected void initViews() {
        titleView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.title_activity_change_pw);
        backView.setImageResource(R.drawable.ic_navigation_back);
        backView.setOnClickListener(new ChangePwFinishListener(this));
    }

    public void onConfirmClick(View view) {
        String curPw = curPwInput.getText().toString();
        String newPw = newPwInput.getText().toString();
        String confirmNewPw = confirmNewPwInput.getText().toString();
        // The checks run in order, so a new password equal to the current one is reported first,
        // and a mismatched confirmation is flagged only once the new password differs.
        if (curPw.equals(newPw)) {
            newPwInput.requestFocus();
            newPwInput.setError(getString(R.string.new_pw_cannot_be_same_with_old));
            return;
        }
        if (!newPw.equals(confirmNewPw)) {
            confirmNewPwInput.requestFocus();
            confirmNewPwInput.setError(getString(R.string.new_pw_not_same));
            return;
        }
        // All three values are converted the same way before the request is built, including the
        // confirmation already known to match the new password.
        curPw = Md5Utils.md5Rotated(curPw);
        newPw = Md5Utils.md5Rotated(newPw);
        confirmNewPw = Md5Utils.md5Rotated(confirmNewPw);
        ModifyPwReq modifyPwReq = new ModifyPwReq(curPw, newPw, confirmNewPw);
        ApiRepository.getInstance().modifyPassword(modifyPwReq, new ChangePwCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pw);
        curPwInput = (EditText) findViewById(R.id.cur_pw_input);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        newPwInput = (EditText) findViewById(R.id.new_pw_input);
        confirmNewPwInput = (EditText) findViewById(R.id.confirm_new_pw_input);

        curPwInput.addTextChangedListener(new CurPwWatcher(this));
        newPwInput.addTextChangedListener(new NewPwWatcher(this));
        confirmNewPwInput.addTextChangedListener(new ConfirmPwWatcher(this));
    }

    public void onForgetPwClick(View view) {
        startActivity(new Intent(this, ForgetPwActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume, for example after returning from ForgetPwActivity, from
        // whatever the watchers last stored in the flags.
        confirmButton.setEnabled(curPwValid && newPwValid && confirmPwValid);
    }
}
