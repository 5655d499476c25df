/*
 * Shows one candidate's résumé. onCreate stores the candidate id from the "ext_key_candidate_id"
 * extra and binds every view. onResume then asks ApiRepository for the details each time the
 * screen returns to the foreground, passing a CandidateDetailsLoadCallback bound to this activity.
 * fillAllSections renders the shared details field: basic fields first, then one inflated row per
 * work, education and project entry. details must be assigned before fillAllSections runs, because
 * every fill method reads it directly.
 */
package com.veldera.hiring.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldera.hiring.R;
import com.veldera.hiring.beans.CandidateDetailsResp;
import com.veldera.hiring.beans.EducationExperiencesItem;
import com.veldera.hiring.beans.ProjectExperiencesItem;
import com.veldera.hiring.beans.WorkExperiencesItem;
import com.veldera.hiring.utils.Validator;
import com.veldera.hiring.network.ApiRepository;

import java.util.List;

public class CandidateDetailsActivity extends BaseActionBarActivity {
    public static final String TAG = CandidateDetailsActivity.class.getSimpleName();

    private String candidateId;
    /**
     * Package-private and never assigned in this class; it stays null until something else sets
     * it, and all fill methods read from it.
     */
    CandidateDetailsResp details;

    private TextView titleNameView, nameView, genderView, birthdayView, marriageView,
            currentSalaryView, expectSalaryView, phoneView, emailView;
    private TextView workExperienceTitle, educationExperienceTitle, projectExperienceTitle;
    private TextView introduceTitle, introduceView;
    private LinearLayout workExperienceContainer, educationExperienceContainer, projectExperienceContainer;

    private LayoutInflater inflater;

    @Override
    protected void initViews() {
        titleView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);

        titleView.setText(R.string.candidate_details);
        backView.setImageResource(R.drawable.ic_navigation_back);
        backView.setOnClickListener(new CandidateDetailsBackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read after super.onCreate; loadDetails passes it to ApiRepository on every resume, and a
        // missing extra leaves it null.
        candidateId = getIntent().getStringExtra("ext_key_candidate_id");
        setContentView(R.layout.activity_candidate_details);
        // bindViews must run after setContentView, because findViewById searches the layout that
        // was just set.
        bindViews();
    }

    private void bindViews() {
        titleNameView = (TextView) findViewById(R.id.tv_title_name);
        nameView = (TextView) findViewById(R.id.tv_name);
        genderView = (TextView) findViewById(R.id.tv_gender);
        birthdayView = (TextView) findViewById(R.id.tv_birthday);
        marriageView = (TextView) findViewById(R.id.tv_marry);
        currentSalaryView = (TextView) findViewById(R.id.tv_current_salary);
        expectSalaryView = (TextView) findViewById(R.id.tv_expect_salary);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        emailView = (TextView) findViewById(R.id.tv_email);

        workExperienceContainer = (LinearLayout) findViewById(R.id.lin_work_experience);
        educationExperienceContainer = (LinearLayout) findViewById(R.id.lin_education_experience);
        projectExperienceContainer = (LinearLayout) findViewById(R.id.lin_project_experience);

        workExperienceTitle = (TextView) findViewById(R.id.tv_work_experience_title);
        educationExperienceTitle = (TextView) findViewById(R.id.tv_education_experience_title);
        projectExperienceTitle = (TextView) findViewById(R.id.tv_project_title);

        introduceTitle = (TextView) findViewById(R.id.tv_introduce_myself_title);
        introduceView = (TextView) findViewById(R.id.tv_introduce_myself_name);

        // One inflater, built from the application context, is reused for the rows of all three
        // experience sections.
        inflater = LayoutInflater.from(getApplicationContext());
    }

    private void fillBasicInfo() {
        titleNameView.setText(details.getName());
        nameView.setText(details.getName());
        // The value and parameter arrays are parallel by index: a gender equal to genderParms[0]
        // shows genderValue[0], and any other string, an unknown code included, shows
        // genderValue[1].
        final String[] genderValue = getResources().getStringArray(R.array.gender_type_value);
        final String[] genderParms = getResources().getStringArray(R.array.gender_type_parms);
        String genderStr;
        if (details.getGender().equals(genderParms[0])) {
            genderStr = genderValue[0];
        } else {
            genderStr = genderValue[1];
        }
        genderView.setText(genderStr);
        birthdayView.setText(details.getBirthday());
        final String[] marriageValue = getResources().getStringArray(R.array.marriage_type_value);
        final String[] marriageParms = getResources().getStringArray(R.array.marriage_type_parms);
        // Marriage uses the same two-way mapping as gender, but an empty or null value shows the
        // shared "without" string instead of falling through to index 1.
        if (!TextUtils.isEmpty(details.getMarriage())) {
            String marriageStr;
            if (details.getMarriage().equals(marriageParms[0])) {
                marriageStr = marriageValue[0];
            } else {
                marriageStr = marriageValue[1];
            }
            marriageView.setText(marriageStr);
        } else {
            marriageView.setText(getResources().getString(R.string.without));
        }

        String currentSalary = details.getCurrentSalary();
        // An empty salary shows a fixed string. A digits-only value gets the unit string appended
        // before it goes into the template, so "15" becomes "15" followed by the unit. A value
        // containing any other character goes in as received.
        if (TextUtils.isEmpty(currentSalary)) {
            currentSalaryView.setText(R.string.candidate_details_current_salary_secret);
        } else {
            String currentSalaryUnit;
            if (Validator.isDigits(currentSalary)) {
                currentSalaryUnit = currentSalary + getResources().getString(R.string.candidate_details_wan);
            } else {
                currentSalaryUnit = currentSalary;
            }
            currentSalaryView.setText(getString(R.string.candidate_details_current_salary, currentSalaryUnit));
        }

        String expectSalary = details.getExpectSalary();
        // Same rule as the current salary, with its own fallback string and template.
        if (TextUtils.isEmpty(expectSalary)) {
            expectSalaryView.setText(R.string.candidate_details_expect_salary_negotiable);
        } else {
            String expectSalaryUnit;
            if (Validator.isDigits(expectSalary)) {
                expectSalaryUnit = expectSalary + getResources().getString(R.string.candidate_details_wan);
            } else {
                expectSalaryUnit = expectSalary;
            }
            expectSalaryView.setText(getString(R.string.candidate_details_expect_salary, expectSalaryUnit));
        }

        String phone = details.getMobilePhone();
        // Empty contact fields are hidden rather than shown blank; both branches set visibility
        // because the same views are refilled on each load.
        if (TextUtils.isEmpty(phone)) {
            phoneView.setVisibility(View.GONE);
        } else {
            phoneView.setVisibility(View.VISIBLE);
            phoneView.setText(phone);
        }

        String email = details.getEmail();
        if (TextUtils.isEmpty(email)) {
            emailView.setVisibility(View.GONE);
        } else {
            emailView.setVisibility(View.VISIBLE);
            emailView.setText(email);
        }

        String evaluation = details.getSelfEvaluation();
        if (TextUtils.isEmpty(evaluation)) {
            introduceView.setText(getResources().getString(R.string.without));
        } else {
            introduceView.setText(evaluation);
        }
    }

    private void fillWorkExperiences() {
        List<WorkExperiencesItem> workExps = details.getWorkExps();
        // A null or empty list hides the section title and inflates no rows.
        if (workExps == null || workExps.size() <= 0) {
            workExperienceTitle.setVisibility(View.GONE);
        } else {
            workExperienceTitle.setVisibility(View.VISIBLE);

            int count = workExps.size();
            // Cleared first because the details are reloaded on every onResume; without this, each
            // return to the screen would append another copy of every entry.
            workExperienceContainer.removeAllViews();
            for (int i = 0; i < count; i++) {
                WorkExperiencesItem item = workExps.get(i);
                // Inflated with the container as parent but not attached, so the row gets the
                // container's layout params, and is added explicitly below.
                View view = inflater.inflate(R.layout.activity_candidate_details_work_experience_item, workExperienceContainer, false);

                ((TextView) view.findViewById(R.id.tv_work_company)).setText(item.getCompany());
                ((TextView) view.findViewById(R.id.tv_work_start_time)).setText(item.getStartTime());
                ((TextView) view.findViewById(R.id.tv_work_end_time)).setText(item.getEndTime());
                ((TextView) view.findViewById(R.id.tv_work_position)).setText(item.getPosition());

                workExperienceContainer.addView(view);
            }
        }
    }

    private void fillEducationExperiences() {
        List<EducationExperiencesItem> educationExps = details.getEducationExps();
        if (educationExps == null || educationExps.size() <= 0) {
            educationExperienceTitle.setVisibility(View.GONE);
        } else {
            educationExperienceTitle.setVisibility(View.VISIBLE);
            int count = educationExps.size();
            // Same clear-then-inflate pattern as the work section; each row shows school, dates,
            // major and degree from its item.
            educationExperienceContainer.removeAllViews();
            for (int i = 0; i < count; i++) {
                EducationExperiencesItem item = educationExps.get(i);
                View view = inflater.inflate(R.layout.activity_candidate_details_education_experience_item, educationExperienceContainer, false);
                ((TextView) view.findViewById(R.id.tv_education_school_name)).setText(item.getSchool());
                ((TextView) view.findViewById(R.id.tv_education_start_time)).setText(item.getStartTime());
                ((TextView) view.findViewById(R.id.tv_education_end_time)).setText(item.getEndTime());
                ((TextView) view.findViewById(R.id.tv_education_magor)).setText(item.getMagor());
                ((TextView) view.findViewById(R.id.tv_education_education)).setText(item.getDegree());
                educationExperienceContainer.addView(view);
            }
        }
    }

    private void fillReserved() {

    }

    private void fillProjectExperiences() {
        List<ProjectExperiencesItem> projectExps = details.getProjectExps();
        if (projectExps == null || projectExps.size() <= 0) {
            projectExperienceTitle.setVisibility(View.GONE);
        } else {
            projectExperienceTitle.setVisibility(View.VISIBLE);
            int count = projectExps.size();
            // Cleared for the same repeated-load reason; rows follow list order.
            projectExperienceContainer.removeAllViews();
            for (int i = 0; i < count; i++) {
                ProjectExperiencesItem item = projectExps.get(i);
                View view = inflater.inflate(R.layout.activity_candidate_details_project_experience_item, projectExperienceContainer, false);
                ((TextView) view.findViewById(R.id.tv_project_experience_name)).setText(item.getProject());
                ((TextView) view.findViewById(R.id.tv_project_experience_start_time)).setText(item.getStartTime());
                ((TextView) view.findViewById(R.id.tv_project_experience_end_time)).setText(item.getEndTime());
                ((TextView) view.findViewById(R.id.tv_project_experience_describe)).setText(item.getDescription());
                projectExperienceContainer.addView(view);
            }

        }
    }

    /**
     * Runs the sections in a fixed order, each reading the same details object, so details must be
     * non-null before the call.
     */
    final void fillAllSections() {
        fillBasicInfo();
        fillWorkExperiences();
        fillEducationExperiences();
        fillReserved();
        fillProjectExperiences();
    }

    private void loadDetails() {
        ApiRepository.getInstance().getResumeDetail(candidateId, new CandidateDetailsLoadCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refreshes the details whenever the activity resumes,
        // the first showing included, which is why the fill methods clear their containers.
        loadDetails();
    }
}
