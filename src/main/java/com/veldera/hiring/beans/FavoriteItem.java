/*
 * Holds one favourite position for FavoriteAdapter, with every field held as text and getters
 * only.
 */
package com.veldera.hiring.beans;

/**
 * One favourite position.
 */
public class FavoriteItem {
    /**
     * The id FavoriteAdapter passes to ApiRepository when this favourite is deleted.
     */
    private String id;
    private String title;
    private String address;
    /**
     * Salary and date are display text and are shown as received.
     */
    private String salary;
    private String company;
    private String date;
    private String logo;

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getAddress() {
        return this.address;
    }

    public String getSalary() {
        return this.salary;
    }

    public String getCompany() {
        return this.company;
    }

    public String getDate() {
        return this.date;
    }

    public String getLogo() {
        return this.logo;
    }
}
