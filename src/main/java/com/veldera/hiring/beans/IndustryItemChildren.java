/*
 * Id and name of one sub-industry, read-only, listed under an IndustryItem.
 */
package com.veldera.hiring.beans;

/**
 * A sub-industry.
 */
public class IndustryItemChildren {
    private String id;
    private String name;

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
