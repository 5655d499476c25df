/*
 * Describes one work entry made of a company, a position, and start and end times. All four are
 * strings behind plain accessors.
 */
package com.veldera.hiring.beans;

public class WorkExperiencesItem {
     private String company ;

    public String getCompany() {
        return this.company;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getPosition() {
        return this.position;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Times are kept as raw strings, and nothing here parses them or checks that startTime comes
     * before endTime.
     */
    private String endTime;

    private String position;

    private String startTime;
}
