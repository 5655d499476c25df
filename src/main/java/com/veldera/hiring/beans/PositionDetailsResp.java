/*
 * Holds the full details of one position as a response object extending BaseResp. It covers
 * identity, description, location, requirements, salary and age ranges, several flags, a nested
 * company, a list of projects and grouped welfare entries. Every field is written and read through
 * plain accessors, with no checks and no derived values. Any consistency between paired values,
 * such as the salary or age bounds, is left to whoever fills the object.
 */
package com.veldera.hiring.beans;

import java.util.List;

public class PositionDetailsResp extends BaseResp {
    private String id;
    private String name;

    private String positionStatement;
    private String refreshTime;
    private String city;
    private String experience;
    private String commission;
    private String education;
    /**
     * Boolean flags use is-prefixed getters and setIs-prefixed setters, and read false until they
     * are set.
     */
    private boolean isFullTime;
    /**
     * The salary bounds are plain ints that read 0 when never set, and nothing here checks that
     * minSalary does not exceed maxSalary.
     */
    private int minSalary;
    private int maxSalary;
    private boolean isUrgent;
    private int nums;
    private String gender;
    /**
     * The age bounds behave the same way: they default to 0 and are never compared with each
     * other.
     */
    private int minAge;
    private int maxAge;

    private String status;

    private String secretName;

    /**
     * Reads the isfav field that setIsfav writes. The field is declared below these accessors,
     * which Java allows.
     */
    public boolean isfav() {
        return isfav;
    }

    public void setIsfav(boolean isfav) {
        this.isfav = isfav;
    }

    private boolean isfav;


    public String getPositionStatement() {
        return this.positionStatement;
    }

    public String getExperience() {
        return this.experience;
    }

    public String getCommission() {
        return this.commission;
    }

    /**
     * Returns the isSecrecy field declared further down, which is false until setIsSecrecy is
     * called.
     */
    public boolean isSecrecy() {
        return this.isSecrecy;
    }

    public boolean isFullTime() {
        return this.isFullTime;
    }

    public boolean isUrgent() {
        return this.isUrgent;
    }

    public void setIsFullTime(boolean isFullTime) {
        this.isFullTime = isFullTime;
    }

    public void setPositionStatement(String positionStatement) {
        this.positionStatement = positionStatement;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setIsSecrecy(boolean isSecrecy) {
        this.isSecrecy = isSecrecy;
    }

    public void setIsUrgent(boolean isUrgent) {
        this.isUrgent = isUrgent;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSecretName() {
        return secretName;
    }

    public void setSecretName(String secretName) {
        this.secretName = secretName;
    }

    private boolean isSecrecy;

    public int getMinSalary() {
        return minSalary;
    }

    public int getMaxSalary() {
        return maxSalary;
    }

    public String getIndustry() {
        return industry;
    }

    /**
     * Returns null if setWelfare was never called, so a caller reaching into the welfare lists
     * must check for null first.
     */
    public WelfareInfo getWelfare() {
        return welfare;
    }

    public void setMinSalary(int minSalary) {
        this.minSalary = minSalary;
    }

    public void setMaxSalary(int maxSalary) {
        this.maxSalary = maxSalary;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setWelfare(WelfareInfo welfare) {
        this.welfare = welfare;
    }

    private String category;
    private String major;
    private String industry;

    public CompanyInfo getCompany() {
        return company;
    }

    /**
     * Returns the stored list reference itself, so a caller that changes the list also changes
     * what this object holds.
     */
    public List<ProjectsInfo> getProjects() {
        return projects;
    }

    private CompanyInfo company;
    private List<ProjectsInfo> projects;
    private WelfareInfo welfare;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public String getCity() {
        return city;
    }

    public String getCategory() {
        return category;
    }

    public String getMajor() {
        return major;
    }

    public String getEducation() {
        return education;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setCompany(CompanyInfo company) {
        this.company = company;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setProjects(List<ProjectsInfo> projects) {
        this.projects = projects;
    }
}
