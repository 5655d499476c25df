/*
 * Read-only BaseResp subclass: a client string and an AppVersionItem, with getters but no setters.
 */
package com.veldera.hiring.beans;

public class AppVersionResp extends BaseResp {
    private String client;
    private AppVersionItem info;

    public String getClient() {
        return this.client;
    }

    public AppVersionItem getInfo() {
        return this.info;
    }
}
