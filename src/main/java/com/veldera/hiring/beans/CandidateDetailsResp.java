/*
 * Response describing one candidate: personal fields as strings plus three lists, for education,
 * project and work experience. Every field has a plain getter and setter with no validation or
 * copying, so each getter returns the same object the response holds.
 */
package com.veldera.hiring.beans;

import java.util.List;

public class CandidateDetailsResp extends BaseResp {
    /**
     * birthday is kept as raw text; this class does no date parsing or format check.
     */
    private String birthday;
    /**
     * currentSalary and expectSalary are strings here, unlike the int minSalary and maxSalary of
     * CandidateStatusItem, so no numeric range is enforced.
     */
    private String currentSalary;
    /**
     * The three experience lists stay null until set, and their getters then return null rather
     * than an empty list.
     */
    private List<EducationExperiencesItem> educationExps;
    private String email;
    /**
     * expectAreas is a single String, not a list like the experience fields.
     */
    private String expectAreas;
    private String expectSalary;
    private String fileName;
    /**
     * fileName and filePath are set separately; nothing here checks that they refer to the same
     * file.
     */
    private String filePath;
    private String gender;
    private String id;
    private String marriage;
    /**
     * mobilePhone is kept as text, with no format check.
     */
    private String mobilePhone;
    private String name;
    private List<ProjectExperiencesItem> projectExps;
    private String selfEvaluation;
    private String type;
    private List<WorkExperiencesItem> workExps;

    public String getBirthday() {
        return this.birthday;
    }

    public String getCurrentSalary() {
        return this.currentSalary;
    }

    public List<EducationExperiencesItem> getEducationExps() {
        return this.educationExps;
    }

    public String getEmail() {
        return this.email;
    }

    public String getExpectAreas() {
        return this.expectAreas;
    }

    public String getExpectSalary() {
        return this.expectSalary;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getGender() {
        return this.gender;
    }

    public String getId() {
        return this.id;
    }

    public String getMarriage() {
        return this.marriage;
    }

    public String getMobilePhone() {
        return this.mobilePhone;
    }

    public String getName() {
        return this.name;
    }

    public List<ProjectExperiencesItem> getProjectExps() {
        return this.projectExps;
    }

    public String getSelfEvaluation() {
        return this.selfEvaluation;
    }

    public String getType() {
        return this.type;
    }

    public List<WorkExperiencesItem> getWorkExps() {
        return this.workExps;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCurrentSalary(String currentSalary) {
        this.currentSalary = currentSalary;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show through getEducationExps.
     */
    public void setEducationExps(List<EducationExperiencesItem> educationExps) {
        this.educationExps = educationExps;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpectAreas(String expectAreas) {
        this.expectAreas = expectAreas;
    }

    public void setExpectSalary(String expectSalary) {
        this.expectSalary = expectSalary;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectExps(List<ProjectExperiencesItem> projectExps) {
        this.projectExps = projectExps;
    }

    public void setSelfEvaluation(String selfEvaluation) {
        this.selfEvaluation = selfEvaluation;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWorkExps(List<WorkExperiencesItem> workExps) {
        this.workExps = workExps;
    }
}
