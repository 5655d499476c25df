/*
 * Holds the name and remark of a position's project. The class has getters only and never assigns
 * either field.
 */
package com.veldera.hiring.beans;

/**
 * A project of a position.
 */
public class ProjectsInfo {
    private String name;
    private String remark;

    public String getName() {
        return this.name;
    }

    public String getRemark() {
        return this.remark;
    }
}
