/*
 * Holds one résumé project's name, start time, end time and description as strings. Nothing in
 * this class assigns the four fields; they are only read through the getters.
 */
package com.veldera.hiring.beans;

/**
 * A project in a résumé.
 */
public class ProjectExperiencesItem {
    private String project;
    private String startTime;
    private String endTime;
    private String description;

    public String getProject() {
        return this.project;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getDescription() {
        return this.description;
    }
}
