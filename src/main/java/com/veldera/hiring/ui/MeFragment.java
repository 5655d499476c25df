/*
 * Shows the signed-in user's profile, with rows leading to industry, bank, password and logout
 * actions. bindViews wires the click listeners and keeps the text views. On every resume, loadInfo
 * first fills the views from the cached user info and then requests fresh info; MeInfoCallback
 * later overwrites the same views and fields. bankName, bankCardNo and industryIds are shared with
 * the click listeners, which read them at tap time.
 */
package com.veldera.hiring.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldera.hiring.R;
import com.veldera.hiring.beans.MyInfoResp;
import com.veldera.hiring.network.ApiRepository;
import com.veldera.hiring.store.UserCache;

/**
 * 我
 *
 */
public class MeFragment extends MainTabFragment {

    TextView nameView;
    TextView userNameView;
    TextView emailView;
    TextView phoneView;
    TextView tagsView;

    String bankName;
    String bankCardNo;
    /**
     * Set only by MeInfoCallback. loadInfo keeps the cached industries in a local variable
     * instead.
     */
    String industries;
    String[] industryIds;

    /**
     * Every id looked up here must exist in fragment_me. The same view is returned so onCreateView
     * can hand it back directly.
     */
    private View bindViews(View base) {

        View industryView = base.findViewById(R.id.rel_tag);
        industryView.setOnClickListener(new MeIndustryClickListener(this));

        View bankView = base.findViewById(R.id.rel_bank);
        bankView.setOnClickListener(new MeBankClickListener(this));

        View pwView = base.findViewById(R.id.rel_password);
        pwView.setOnClickListener(new MePasswordClickListener(this));

        View quitView = base.findViewById(R.id.btn_quit);
        quitView.setOnClickListener(new MeQuitClickListener(this));

        nameView = (TextView) base.findViewById(R.id.tv_name);
        userNameView = (TextView) base.findViewById(R.id.tv_user_name);
        emailView = (TextView) base.findViewById(R.id.tv_email);
        phoneView = (TextView) base.findViewById(R.id.tv_phone);
        tagsView = (TextView) base.findViewById(R.id.tv_tags);

        return base;
    }

    /**
     * Values from UserCache appear at once. The network reply may replace them later, and if the
     * request fails the cached values stay.
     */
    private void loadInfo() {
        MyInfoResp info = UserCache.getInstance().getUserInfo();
        if (info != null) {
            bankName = info.getBankName();
            bankCardNo = info.getBankCardNo();
            nameView.setText(info.getName());
            userNameView.setText(info.getUserName());
            emailView.setText(info.getEmail());
            phoneView.setText(info.getCellPhone());

            String tags = info.getIndustries();
            // An empty industry string puts the "without" text into the me_tags format instead.
            if (TextUtils.isEmpty(tags)) {
                tagsView.setText(getString(R.string.me_tags, getResources().getString(R.string.without)));
            } else {
                tagsView.setText(getString(R.string.me_tags, tags));
            }
            industryIds = info.getIndustryIds();
        }
        // The request is sent even when the cache is empty, so the screen can still fill in from
        // the server.
        ApiRepository.getInstance().getMyInfo(new MeInfoCallback(this));
    }

    @Override
    protected void initTitle() {
        mainActivity.titleView.setVisibility(View.VISIBLE);
        mainActivity.backView.setVisibility(View.VISIBLE);
        mainActivity.titleView.setText(R.string.me_user_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return bindViews(inflater
                .inflate(R.layout.fragment_me, container, false));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume refreshes the screen after returning from the industry, bank or
        // password screens.
        loadInfo();
    }
}
