/*
 * Serves one screen in two modes, chosen by the boolean "modify" intent extra: changing existing
 * bank details or adding new ones. onCreate reads the mode first, then sets the icons and labels
 * of the four input rows to match it, and initViews uses the same flag to pick the title.
 * onSaveClick passes control to modifyBank or addBank. Each of these reads all four inputs and
 * stops at the first failed check with a long toast. Only when every check passes does it build a
 * request object and hand it to ApiRepository with a save callback bound to this activity.
 */
package com.veldera.hiring.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.veldera.hiring.BlbApp;
import com.veldera.hiring.R;
import com.veldera.hiring.beans.ReqBodys.BankAddReq;
import com.veldera.hiring.beans.ReqBodys.BankModifyReq;
import com.veldera.hiring.utils.Validator;
import com.veldera.hiring.network.ApiRepository;

public class BankModifyAndAddActivity extends BaseActionBarActivity {
    /**
     * 是否是修改银行界面
     */
    private boolean isModify;

    /**
     * Both modes share these four inputs; only their icons and labels change, and each save path
     * checks them by its own rules.
     */
    private EditText currentAddressInput;
    private EditText newAddressInput;
    private EditText currentNumInput;
    private EditText newNumInput;

    private TextView currentAddressLabel;
    private TextView newAddressLabel;
    private TextView currentNumLabel;
    private TextView newNumLabel;
    private TextView guideText;
    private TextView noteText;

    @Override
    protected void initViews() {
        titleView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);

        // Reads isModify, which onCreate assigns before calling super.onCreate, so the title
        // matches the mode chosen by the intent.
        titleView.setText(isModify ? R.string.me_bank_modify : R.string.me_bank_add);
        backView.setImageResource(R.drawable.ic_navigation_back);

        backView.setOnClickListener(new BankModifyBackClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //初始化对象状态，主要是获取Intent携带的数据，然后初始化一些成员变量
        isModify = getIntent().getBooleanExtra("modify", false);
        // The mode is assigned before super.onCreate so that anything the base class runs during
        // its own creation already sees the chosen mode; an intent without the extra gives false,
        // the add mode.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bank_modify);

        currentAddressInput = (EditText) findViewById(R.id.et_bank_current_address);
        newAddressInput = (EditText) findViewById(R.id.et_bank_new_address);
        currentNumInput = (EditText) findViewById(R.id.et_bank_current_num);
        newNumInput = (EditText) findViewById(R.id.et_bank_new_num);

        ImageView currentAddressIcon = (ImageView) findViewById(R.id.iv_cur_bank);
        ImageView newAddressIcon = (ImageView) findViewById(R.id.iv_new_bank);
        ImageView currentNumIcon = (ImageView) findViewById(R.id.iv_cur_bank_new);
        ImageView newNumIcon = (ImageView) findViewById(R.id.iv_new_card);

        currentAddressLabel = (TextView) findViewById(R.id.tv_bank_current_address);
        newAddressLabel = (TextView) findViewById(R.id.tv_bank_new_address);
        currentNumLabel = (TextView) findViewById(R.id.tv_bank_current_num);
        newNumLabel = (TextView) findViewById(R.id.tv_bank_new_num);

        guideText = (TextView) findViewById(R.id.tv_guide);
        noteText = (TextView) findViewById(R.id.tv_note);

        if (isModify) {
            currentAddressIcon.setImageResource(R.drawable.ic_bank_card);
            newAddressIcon.setImageResource(R.drawable.ic_bank_card_new);
            currentNumIcon.setImageResource(R.drawable.ic_bank);
            newNumIcon.setImageResource(R.drawable.ic_bank_new);

            currentAddressLabel.setText(R.string.me_bank_current_address);
            newAddressLabel.setText(R.string.me_bank_new_address);
            currentNumLabel.setText(R.string.me_bank_current_num);
            newNumLabel.setText(R.string.me_bank_new_num);
        } else {
            // The note row is made visible only in add mode; modify mode leaves it as the layout
            // defines it.
            noteText.setVisibility(View.VISIBLE);

            // One-time guide: when the stored "add_bank" flag reads false, the guide is shown and
            // the flag is written true, so later openings that find it true hide the guide.
            if (BlbApp.getInstance().getBoolean("add_bank")) {
                guideText.setVisibility(View.GONE);
            } else {
                BlbApp.getInstance().putBoolean("add_bank", true);
                guideText.setVisibility(View.VISIBLE);
            }

            currentAddressIcon.setImageResource(R.drawable.ic_hxr);
            newAddressIcon.setImageResource(R.drawable.ic_card);
            currentNumIcon.setImageResource(R.drawable.ic_bank);
            newNumIcon.setImageResource(R.drawable.ic_bank_new);

            currentAddressLabel.setText(R.string.me_bank_current_address_title);
            newAddressLabel.setText(R.string.me_bank_new_address_title);
            currentNumLabel.setText(R.string.me_bank_current_num_title);
            newNumLabel.setText(R.string.me_bank_new_num_title);
        }
    }

    /**
     * Takes the clicked view, which it does not use, and runs the save path for the mode fixed in
     * onCreate.
     */
    public void onSaveClick(View view) {
        if (isModify) {
            modifyBank();
        } else {
            addBank();
        }
    }

    private void modifyBank() {
        String currentAddress = currentAddressInput.getText().toString();
        String newAddress = newAddressInput.getText().toString();
        String currentNum = currentNumInput.getText().toString();
        String newNum = newNumInput.getText().toString();

        // Checks run top to bottom and the first failure returns, so the user sees one hint at a
        // time; with the first input filled and the second empty, only the second input's hint
        // appears and no request is sent.
        if (TextUtils.isEmpty(currentAddress)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.me_bank_current_address_empty_hint), Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(newAddress)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.me_bank_new_address_empty_hint), Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(currentNum)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.me_bank_current_num_empty_hint), Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(newNum)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.me_bank_new_num_empty_hint), Toast.LENGTH_LONG).show();
            return;
        }

        // Both numbers must pass Validator.isDigits, and either one failing shows the same shared
        // hint.
        if (!(Validator.isDigits(currentNum) && Validator.isDigits(newNum))) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.me_bank_num_hint), Toast.LENGTH_LONG).show();
            return;
        }

        // Reached only after all five checks pass; the request takes the four values in input
        // order.
        BankModifyReq req = new BankModifyReq(currentAddress, newAddress, currentNum, newNum);
        ApiRepository.getInstance().modifyBankInfo(req, new BankModifySaveCallback(this));
    }

    private void addBank() {
        String currentAddress = currentAddressInput.getText().toString();
        String newAddress = newAddressInput.getText().toString();
        String currentNum = currentNumInput.getText().toString();
        String newNum = newNumInput.getText().toString();

        // Add mode uses its own set of empty-field hints, in the same field order as modifyBank.
        if (TextUtils.isEmpty(currentAddress)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.me_bank_current_address_title_empty_hint), Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(newAddress)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.me_bank_new_address_title_empty_hint), Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(currentNum)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.me_bank_current_num_title_empty_hint), Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(newNum)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.me_bank_new_num_title_empty_hint), Toast.LENGTH_LONG).show();
            return;
        }

        // Add mode checks other fields than modify: the second input must pass
        // Validator.isDigitsWithOptionalX, only the fourth goes through isDigits, and the third
        // only has to be non-empty.
        if (!Validator.isDigitsWithOptionalX(newAddress)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.me_bank_credential_hint), Toast.LENGTH_LONG).show();
            return;
        }

        if (!Validator.isDigits(newNum)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.me_bank_num_hint), Toast.LENGTH_LONG).show();
            return;
        }

        // Same argument order as in modifyBank, but sent through addBankInfo with a
        // BankAddSaveCallback.
        BankAddReq req = new BankAddReq(currentAddress, newAddress, currentNum, newNum);
        ApiRepository.getInstance().addBankInfo(req, new BankAddSaveCallback(this));
    }
}
