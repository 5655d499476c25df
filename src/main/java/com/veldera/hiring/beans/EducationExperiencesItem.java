/*
 * One education entry: degree, school, the magor field, and start and end times, all strings with
 * a getter and setter each.
 */
package com.veldera.hiring.beans;

public class EducationExperiencesItem {
    private String degree;
    /**
     * startTime and endTime are plain strings; nothing checks their format or that start comes
     * before end.
     */
    private String endTime;
    private String magor;
    private String school;
    private String startTime;

    public String getDegree() {
        return this.degree;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getMagor() {
        return this.magor;
    }

    public String getSchool() {
        return this.school;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMagor(String magor) {
        this.magor = magor;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
