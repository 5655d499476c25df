/*
 * Describes one training entry made of a course, a train value, and start and end times. All four
 * are kept as strings behind plain getters and setters.
 */
package com.veldera.hiring.beans;

public class TrainExperiencesItem {
    private String course ;

    public String getCourse() {
        return course;
    }
    public String getEnd_Time() {
        return end_Time;
    }
    public String getStart_Time() {
        return start_Time;
    }
    public String getTrain() {
        return train;
    }
    public void setCourse(String course) {
        this.course = course;
    }
    public void setEnd_Time(String end_Time) {
        this.end_Time = end_Time;
    }
    public void setStart_Time(String start_Time) {
        this.start_Time = start_Time;
    }
    public void setTrain(String train) {
        this.train = train;
    }

    /**
     * The accessor names follow these underscored field names exactly, as getEnd_Time and
     * setStart_Time. Times are stored as raw strings that nothing parses.
     */
    private String end_Time;
    private String start_Time;
    private String train;

}
