/*
 * Shows one job position fetched from the server and lets the user favorite it or go on to
 * recommending candidates for it. onCreate reads the position id from the intent and binds every
 * view once. onResume then asks ApiRepository for the details, and PositionDetailsCallback hands
 * the response to renderDetails, which fills the header, company, requirement, welfare and project
 * sections. Because loading happens in onResume, the page is fetched and drawn again each time it
 * returns to the foreground, so each section sets or clears its views rather than only adding to
 * them. positionId, status and the favorite icon's tag are the shared state that later clicks
 * read.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldera.hiring.BlbApp;
import com.veldera.hiring.R;
import com.veldera.hiring.beans.CompanyInfo;
import com.veldera.hiring.beans.PositionDetailsResp;
import com.veldera.hiring.beans.ProjectsInfo;
import com.veldera.hiring.beans.WelfareInfo;
import com.veldera.hiring.utils.Validator;
import com.veldera.hiring.network.ApiRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位详情页
 */
public class PositionDetailsActivity extends BaseActionBarActivity {
    public static final String TAG = PositionDetailsActivity.class.getSimpleName();

    private TextView ageValueText;
    private TextView educationText;
    private TextView recruitValueText;
    private TextView dateText;
    private TextView prepayText;
    private TextView addressText;
    private Button recommendButton;
    private LinearLayout activityContainer;

    /**
     * favoriteIcon's tag holds the drawable id it currently shows, and onClickFavorite reads that
     * tag as the favorite state; favoriteEnabled gates taps so only one favorite request is
     * started until it is set back to true.
     */
    ImageView favoriteIcon;
    boolean favoriteEnabled = true;

    private String positionId;
    private String status;
    private TextView titleNameText;
    private TextView salaryText;
    private TextView companyText;
    private TextView natureText;
    private TextView industryText;
    private TextView scaleText;
    private TextView positionValueText;
    private TextView urlValueText;
    private TextView genderValueText;
    private TextView yearsValueText;
    private TextView majorValueText;
    private TextView fullTimeText;
    private TextView requireDescText;
    private TextView activityDescText;
    private TextView activityEmptyText;
    private TextView statusText;

    /**
     * Sets up the title and back views inherited from BaseActionBarActivity; the back button gets
     * a PositionDetailsBackListener bound to this activity.
     */
    @Override
    protected void initViews() {
        this.titleView.setVisibility(View.VISIBLE);
        this.backView.setVisibility(View.VISIBLE);
        this.titleView.setText(R.string.title_activity_position_details);
        this.backView.setImageResource(R.drawable.ic_navigation_back);
        this.backView.setOnClickListener(new PositionDetailsBackListener(this));
    }

    public void onClickFavorite(View v) {
        // Nothing happens before renderDetails has run, because the tag is null until then. The
        // flag is cleared before the request so further taps are ignored, and the tag's drawable
        // id picks the action: a tag of ic_favorite_yes means the position is already saved, so
        // the tap removes it.
        if (favoriteEnabled) {
            if (favoriteIcon.getTag() != null) {
                favoriteEnabled = false;
                switch ((Integer) favoriteIcon.getTag()) {
                    case R.drawable.ic_favorite_yes:
                        //已收藏
                        removeFavorite();
                        break;
                    case R.drawable.ic_favorite_not:
                        //未收藏
                        addFavorite();
                        break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_details);
        // The id is null if the extra is absent, and it is replaced by the server's id once
        // details arrive. Views are bound here, before onResume triggers the first load, so
        // renderDetails never meets unbound fields.
        positionId = getIntent().getStringExtra("ext_key_position_id");
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 用于刷新详情
         */
        loadDetails();
    }

    /*
     *获取职位详情
     */
    private void loadDetails() {
        // The response reaches renderDetails through PositionDetailsCallback; since onResume calls
        // this on every return to the screen, the details and favorite state are refreshed after
        // visits to other screens.
        ApiRepository.getInstance().getPositionDetail(positionId, new PositionDetailsCallback(this));
    }

    void renderDetails(PositionDetailsResp data) {
        // Overwrites positionId with the id from the response, so later favorite and recommend
        // calls use the server's value. The favorite icon and its tag are always set together, so
        // onClickFavorite reads the same state that is shown.
        positionId = data.getId();
        titleNameText.setText(data.getName());  //职位名称
        if (data.isfav()) {   //是否收藏
            favoriteIcon.setImageResource(R.drawable.ic_favorite_yes);
            favoriteIcon.setTag(R.drawable.ic_favorite_yes);
        } else {
            favoriteIcon.setImageResource(R.drawable.ic_favorite_not);
            favoriteIcon.setTag(R.drawable.ic_favorite_not);
        }


        // Only CLOSE and OPEN, in any letter case, change the button background; any other or null
        // status keeps whatever background it had, while onRecommendClick still lets it through
        // unless it is CLOSE.
        status = data.getStatus();
        if (status != null && status.equalsIgnoreCase("CLOSE")) {
            recommendButton.setBackgroundResource(R.color.btn_unclick_color);
        } else if (status != null && status.equalsIgnoreCase("OPEN")) {
            recommendButton.setBackgroundResource(R.drawable.btn_rect_grey_bg_selector);
        }
        // The status label is filled through the R.string.address format: only OPEN shows
        // position_details_issue, and any other value, including null, shows
        // position_details_finish.
        statusText.setText(getString(R.string.address,
                "OPEN".equalsIgnoreCase(status) ? getResources().getString(R.string.position_details_issue) : getResources().getString(R.string.position_details_finish)));

        int minSalary = data.getMinSalary();
        int maxSalary = data.getMaxSalary();
        // The salary row hides only when both bounds are negative; if just one is, the row still
        // shows, e.g. min 3000 and max -1 formats -1 as the upper bound.
        if ((minSalary < 0) && (maxSalary < 0)) {
            salaryText.setVisibility(View.GONE);
        } else {
            salaryText.setVisibility(View.VISIBLE);
            salaryText.setText(getString(R.string.salary_range,
                    data.getMinSalary(), data.getMaxSalary()));
        }
        // This plain city text is replaced just below by the formatted area string, or the view is
        // hidden when the city is null or empty.
        addressText.setText(data.getCity());
        String address = data.getCity();
        if (TextUtils.isEmpty(address)) {
            addressText.setVisibility(View.GONE);
        } else {
            addressText.setVisibility(View.VISIBLE);
            addressText.setText(getString(R.string.position_details_area, address));
        }

        String commission = data.getCommission();
        // An empty commission clears the text but keeps the view visible, unlike the salary,
        // address and date rows, which are hidden.
        if (TextUtils.isEmpty(commission)) {
            prepayText.setText("");
        } else {
            prepayText.setText(getString(R.string.commission_range, commission));
        }

        String refreshTime = data.getRefreshTime();
        if (TextUtils.isEmpty(refreshTime)) {
            dateText.setVisibility(View.GONE);
        } else {
            dateText.setVisibility(View.VISIBLE);
            dateText.setText(getString(R.string.position_details_data_title, refreshTime));
        }

        // renderDetails expects the response to carry a company; industry and website fall back to
        // the without string when empty, while nature and scale are shown as given.
        CompanyInfo companyInfo = data.getCompany();
        companyText.setText(companyInfo.getName());


        natureText.setText(companyInfo.getNature());

        String industry = companyInfo.getIndustry();
        if (TextUtils.isEmpty(industry)) {
            industryText.setText(getResources().getString(R.string.without));
        } else {
            industryText.setText(industry);
        }

        scaleText.setText(companyInfo.getScale());

        String urlValue = companyInfo.getWebsite();
        if (TextUtils.isEmpty(urlValue)) {
            urlValueText.setText(getResources().getString(R.string.without));
        } else {
            urlValueText.setText(urlValue);
        }


        positionValueText.setText(data.getName());
        recruitValueText.setText(String.valueOf(data.getNums()));  //招聘人数
        ageValueText.setText(getString(R.string.position_details_age_range, data.getMinAge(), data.getMaxAge()));   //年龄范围
        // The raw gender value is matched without regard to case against the first three entries
        // of gender_type_parms and swapped for the entry at the same index in gender_type_value; a
        // value matching none of them is shown unchanged. Both arrays need at least three entries.
        String gender = data.getGender();
        String[] genderKeys = getResources().getStringArray(R.array.gender_type_parms);
        String[] values = getResources().getStringArray(R.array.gender_type_value);
        if (gender.equalsIgnoreCase(genderKeys[0])) {
            gender = values[0];
        } else if (gender.equalsIgnoreCase(genderKeys[1])) {
            gender = values[1];
        } else if (gender.equalsIgnoreCase(genderKeys[2])) {
            gender = values[2];
        }
        genderValueText.setText(gender);  //性别

        yearsValueText.setText(data.getExperience());  //工作年限
        educationText.setText(data.getEducation()); //学历
        majorValueText.setText(data.getMajor());   //专业

        // Index 0 of lengthofschool_type_value labels full-time positions and index 1 all others.
        String[] fullValue = getResources().getStringArray(R.array.lengthofschool_type_value);
        boolean isFullTime = data.isFullTime();
        fullTimeText.setText(isFullTime ? fullValue[0] : fullValue[1]);

        String requireDesValue = data.getPositionStatement();
        requireDescText.setText(requireDesValue); //要求描述

        // Each welfare list is joined with Validator.joinWithSlash and placed in the
        // commission_range format. With no welfare object the five texts are left untouched, so
        // they keep whatever they showed before.
        WelfareInfo welfareInfo = data.getWelfare();
        if (welfareInfo != null) {
            welfareSalaryText.setText(getString(R.string.commission_range, Validator.joinWithSlash((ArrayList) welfareInfo.getSalary())));

            welfareSocialText.setText(getString(R.string.commission_range, Validator.joinWithSlash((ArrayList) welfareInfo.getSocial())));

            welfareResideText.setText(getString(R.string.commission_range, Validator.joinWithSlash((ArrayList) welfareInfo.getReside())));

            welfareTrafficText.setText(getString(R.string.commission_range, Validator.joinWithSlash((ArrayList) welfareInfo.getTraffic())));

            welfareOthersText.setText(getString(R.string.commission_range, Validator.joinWithSlash((ArrayList) welfareInfo.getOther())));
        }

        showProjects(data.getProjects());
    }

    /**
     * Inflates with the application context from BlbApp. Old rows are removed first in both
     * branches, so a reload from onResume replaces the list instead of appending to it; null and
     * empty lists both show the empty text.
     */
    private void showProjects(List<ProjectsInfo> list) {
        LayoutInflater inflater = LayoutInflater.from(BlbApp.getInstance());
        if (list != null && list.size() > 0) {
            activityEmptyText.setVisibility(View.GONE);
            int size = list.size();
            activityContainer.removeAllViews();
            for (int i = 0; i < size; i++) {
                ProjectsInfo item = list.get(i);
                // Inflated against the container with attachToRoot false so the row gets the
                // container's layout params, then added explicitly below.
                View view = inflater.inflate(R.layout.activity_projects_item, activityContainer, false);
                ((TextView) view.findViewById(R.id.tv_projects_name)).setText(item.getName());
                ((TextView) view.findViewById(R.id.tv_projects_content)).setText(item.getRemark());
                activityContainer.addView(view);
            }
        } else {
            activityContainer.removeAllViews();
            activityEmptyText.setVisibility(View.VISIBLE);
        }
    }

    private TextView welfareSalaryText;
    private TextView welfareSocialText;
    private TextView welfareResideText;
    private TextView welfareTrafficText;
    private TextView welfareOthersText;

    /**
     * Looks up every view once from activity_position_details; it must run after setContentView
     * and before renderDetails or showProjects touch any field.
     */
    private void bindViews() {
        favoriteIcon = (ImageView) findViewById(R.id.iv_favorite);
        titleNameText = (TextView) findViewById(R.id.tv_title_name);
        statusText = (TextView) findViewById(R.id.tv_title_status);
        salaryText = (TextView) findViewById(R.id.tv_salary_value);
        addressText = (TextView) findViewById(R.id.tv_address);
        prepayText = (TextView) findViewById(R.id.tv_prepay_value);
        dateText = (TextView) findViewById(R.id.tv_date);
        companyText = (TextView) findViewById(R.id.tv_company);
        natureText = (TextView) findViewById(R.id.tv_enterprises_title);
        industryText = (TextView) findViewById(R.id.tv_financial);
        scaleText = (TextView) findViewById(R.id.tv_num);

        positionValueText = (TextView) findViewById(R.id.tv_position_value);
        recruitValueText = (TextView) findViewById(R.id.tv_recruit_value);
        urlValueText = (TextView) findViewById(R.id.tv_url_value);

        ageValueText = (TextView) findViewById(R.id.tv_age_value);
        genderValueText = (TextView) findViewById(R.id.tv_gender_value);
        yearsValueText = (TextView) findViewById(R.id.tv_years_value);
        educationText = (TextView) findViewById(R.id.tv_education_years);
        majorValueText = (TextView) findViewById(R.id.tv_major_value);
        fullTimeText = (TextView) findViewById(R.id.tv_full_time_value);
        requireDescText = (TextView) findViewById(R.id.tv_require_describe_value);
        activityDescText = (TextView) findViewById(R.id.tv_activity_describe);
        activityEmptyText = (TextView) findViewById(R.id.tv_activity_without);
        activityContainer = (LinearLayout) findViewById(R.id.lin_activity_describe_value);

        recommendButton = (Button) findViewById(R.id.btn_recommend);
        welfareSalaryText = (TextView) findViewById(R.id.tv_welfare_salary_value);
        welfareSocialText = (TextView) findViewById(R.id.tv_welfare_social_value);
        welfareResideText = (TextView) findViewById(R.id.tv_welfare_reside_value);
        welfareTrafficText = (TextView) findViewById(R.id.tv_welfare_traffic_value);
        welfareOthersText = (TextView) findViewById(R.id.tv_welfare_others_value);
    }

    /**
     * Both favorite calls send the current positionId, which renderDetails may have replaced with
     * the server's id.
     */
    private void addFavorite() {
        ApiRepository.getInstance().favoritePosition(positionId, new FavoriteAddCallback(this));
    }

    private void removeFavorite() {
        ApiRepository.getInstance().unfavoritePosition(positionId, new FavoriteRemoveCallback(this));
    }

    public void onRecommendClick(View v) {
        // Any status other than CLOSE, including null before details have loaded, opens
        // RecommendCandidatesActivity; the id goes under ext_key_position_id, the key that
        // activity reads in onCreate.
        if (!"CLOSE".equalsIgnoreCase(status)) {
            /**
             * 没有关闭，跳转到“待推荐”。
             */
            Intent intent = new Intent(this, RecommendCandidatesActivity.class);
            intent.putExtra("ext_key_position_id", positionId);
            startActivity(intent);
        }
    }

}
