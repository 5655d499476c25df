/*
 * Data holder for one candidate's status on a job: city, comment, company, job id and name, person
 * name, recommend time, resume id and status as strings, plus an int salary range. Each field has
 * a getter and setter with no checks.
 */
package com.veldera.hiring.beans;

public class CandidateStatusItem {
    private String city;
    private String comment;
    private String company;
    private String jobid;
    private String jobname;
    /**
     * maxSalary and minSalary default to 0 when never set; nothing keeps min at or below max.
     */
    private int maxSalary;
    private int minSalary;
    private String name;
    /**
     * recommendTime is stored as text, not parsed.
     */
    private String recommendTime;
    private String resumeid;
    /**
     * status is free text; no allowed values are enforced here.
     */
    private String status;

    public String getCity() {
        return this.city;
    }

    public String getComment() {
        return this.comment;
    }

    public String getCompany() {
        return this.company;
    }

    public String getJobid() {
        return this.jobid;
    }

    public String getJobname() {
        return this.jobname;
    }

    public int getMaxSalary() {
        return this.maxSalary;
    }

    public int getMinSalary() {
        return this.minSalary;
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

    public void setCity(String city) {
        this.city = city;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public void setJobname(String jobname) {
        this.jobname = jobname;
    }

    public void setMaxSalary(int maxSalary) {
        this.maxSalary = maxSalary;
    }

    /**
     * Any int is accepted, including negative values.
     */
    public void setMinSalary(int minSalary) {
        this.minSalary = minSalary;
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
