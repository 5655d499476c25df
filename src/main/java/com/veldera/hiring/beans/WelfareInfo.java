/*
 * Groups welfare entries into five string lists: other, reside, salary, social and traffic. The
 * getters and setters pass the list references through unchanged, with no copying.
 */
package com.veldera.hiring.beans;

import java.util.List;

public class WelfareInfo {

    /**
     * Each list stays null until its setter is called, so a caller iterating a group must handle
     * null. A null list and an empty list are separate states here.
     */
    private List<String> other;
    private List<String> reside;
    private List<String> salary;
    private List<String> social;
    private List<String> traffic;

    public List<String> getOther() {
        return other;
    }
    public List<String> getReside() {
        return reside;
    }

    public List<String> getSalary() {
        return salary;
    }


    public List<String> getSocial() {
        return social;
    }
    public List<String> getTraffic() {
        return traffic;
    }

    public void setOther(List<String> other) {
        this.other = other;
    }
    public void setReside(List<String> reside) {
        this.reside = reside;
    }
    public void setSalary(List<String> salary) {
        this.salary = salary;
    }

    public void setSocial(List<String> social) {
        this.social = social;
    }
    public void setTraffic(List<String> traffic) {
        this.traffic = traffic;
    }




}
