/*
 * Plain data holder for one candidate status entry: company, gender, job id and name, person name,
 * recommend time, resume id and status, all stored as strings with a getter and setter each.
 */
package com.veldera.hiring.beans;

public class AllCandidatesStatusItem {
    private String company;
    private String gender;
    /**
     * jobid is kept as text, not a number, so no numeric parsing happens here.
     */
    private String jobid;
    private String jobname;
    private String name;
    /**
     * recommendTime is a String, so this class does no date parsing or format check.
     */
    private String recommendTime;
    private String resumeid;
    /**
     * status is free text; no set of allowed values is checked here.
     */
    private String status;

    public String getCompany() {
        return this.company;
    }

    public String getGender() {
        return this.gender;
    }

    public String getJobid() {
        return this.jobid;
    }

    public String getJobname() {
        return this.jobname;
    }

    public String getName() {
        return this.name;
    }

    public String getRecommendTime() {
        return this.recommendTime;
    }

    public String getResumeid() {
        return this.resumeid;
    }

    public String getStatus() {
        return this.status;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public void setJobname(String jobname) {
        this.jobname = jobname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecommendTime(String recommendTime) {
        this.recommendTime = recommendTime;
    }

    public void setResumeid(String resumeid) {
        this.resumeid = resumeid;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
