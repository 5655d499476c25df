/*
 * Read-only company details for a position, all held as text with no setters.
 */
package com.veldera.hiring.beans;

/**
 * The company of a position.
 */
public class CompanyInfo {
    private String name;
    private String nature;
    private String industry;
    private String scale;
    /**
     * Held as plain text; nothing in this class checks its form.
     */
    private String website;

    public String getName() {
        return this.name;
    }

    public String getNature() {
        return this.nature;
    }

    public String getIndustry() {
        return this.industry;
    }

    public String getScale() {
        return this.scale;
    }

    public String getWebsite() {
        return this.website;
    }
}
