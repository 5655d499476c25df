/*
 * An industry with a nested list of sub-industries; id and name have setters, but children has
 * none.
 */
package com.veldera.hiring.beans;

import java.util.List;

/**
 * An industry with its sub-industries.
 */
public class IndustryItem {
    private String id;
    private String name;
    private List<IndustryItemChildren> children;

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns the held list itself, which stays null until set.
     */
    public List<IndustryItemChildren> getChildren() {
        return this.children;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
