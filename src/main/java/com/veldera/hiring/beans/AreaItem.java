/*
 * An area's id and name, both text; unlike most beans here it has setters, so code can also build
 * one itself.
 */
package com.veldera.hiring.beans;

/**
 * An area (city).
 */
public class AreaItem {
    private String id;
    private String name;

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
