/*
 * Holds two int values, latest and minimumValid, plus a latestDownloadLink string; nothing here
 * keeps minimumValid at or below latest.
 */
package com.veldera.hiring.beans;

public class AppVersionItem {
    private int latest;
    private String latestDownloadLink;
    private int minimumValid;

    public int getLatest() {
        return this.latest;
    }

    public String getLatestDownloadLink() {
        return this.latestDownloadLink;
    }

    public int getMinimumValid() {
        return this.minimumValid;
    }

    public void setLatest(int latest) {
        this.latest = latest;
    }

    public void setLatestDownloadLink(String latestDownloadLink) {
        this.latestDownloadLink = latestDownloadLink;
    }

    public void setMinimumValid(int minimumValid) {
        this.minimumValid = minimumValid;
    }
}
