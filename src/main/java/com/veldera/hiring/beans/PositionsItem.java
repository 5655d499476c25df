/*
 * Carries the summary of one position as shown in a list: id, name, company, city, commission,
 * salary bounds, refresh time, status and an active flag. The accessors store and return values
 * unchanged, with no validation.
 */
package com.veldera.hiring.beans;

public class PositionsItem {
    private String city;
    private String commission;
    /**
     * The company is kept as a plain string here, unlike the nested company object used for full
     * position details.
     */
    private String company;
    private String id;
    /**
     * Both salary bounds default to 0 and are never checked against each other.
     */
    private int maxSalary;
    private int minSalary;
    private String name;
    private String refreshTime;
    /**
     * This flag is read by isHasActive and written by setHasActive, and is false until set.
     */
    private boolean hasActive;
    private String status;

    public String getCity() {
        return city;
    }

    public String getCommission() {
        return commission;
    }

    public String getCompany() {
        return company;
    }

    public boolean isHasActive() {
        return hasActive;
    }

    public void setHasActive(boolean hasActive) {
        this.hasActive = hasActive;
    }

    public String getId() {
        return id;
    }

    public int getMaxSalary() {
        return maxSalary;
    }

    public int getMinSalary() {
        return minSalary;
    }

    public String getName() {
        return name;
    }

    public String getRefreshTime() {
        return refreshTime;
    }
    public void setCity(String city) {
        this.city = city;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxSalary(int maxSalary) {
        this.maxSalary = maxSalary;
    }

    public void setMinSalary(int minSalary) {
        this.minSalary = minSalary;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
