/*
 * Shows the bank name and number passed in as the intent extras bank_name and bank_no. The toolbar
 * edit icon is handled by BankAddClickListener. When a started screen returns RESULT_OK, the info
 * is fetched again through getMyInfo.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veldera.hiring.R;
import com.veldera.hiring.network.ApiRepository;

public class BankActivity extends BaseActionBarActivity {

    TextView bankNameView;
    TextView bankNumView;
    String bankName,bankNo;
    /**
     * Requests the user's info. BankInfoLoadCallback receives both the response and this activity.
     */
    private void loadBankInfo() {
        ApiRepository.getInstance().getMyInfo(new BankInfoLoadCallback(this));
    }
    @Override
    protected void initViews() {
        titleView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.title_activity_bank);
        backView.setImageResource(R.drawable.ic_navigation_back);
        searchView.setImageResource(R.drawable.ic_bank_edit);

        backView.setOnClickListener(new BankBackClickListener(this));
        searchView.setOnClickListener(new BankAddClickListener(this));

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The info is reloaded only when the edit screen reports success.
        if (RESULT_OK == resultCode) {
            loadBankInfo();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);


        bankNameView=(TextView) findViewById(R.id.tv_bank_name);
        bankNumView=(TextView) findViewById(R.id.tv_bank_num);
        // A missing extra gives null, and setText then shows an empty field.
        bankName= getIntent().getStringExtra("bank_name");
        bankNo=getIntent().getStringExtra("bank_no");
        bankNameView.setText(bankName);
        bankNumView.setText(bankNo);
    }

}
