/*
 * Holds one candidate row's data; fileStatus is the only field with a setter, and every other
 * field is read-only.
 */
package com.veldera.hiring.beans;

/**
 * One résumé in a list: type is ONLINE or ACCESSORY. fileStatus is kept by the client (0 not downloaded, 1 downloading, 2 downloaded).
 */
public class CandidateItem {
    private String id;
    private String name;
    private String type;
    private String mobilePhone;
    private String fileName;
    private String filePath;
    /**
     * CandidateAdapter chooses the row's download view from this, and a tap on the download icon
     * starts a download only while it is 0.
     */
    private int fileStatus;

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public String getMobilePhone() {
        return this.mobilePhone;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public int getFileStatus() {
        return this.fileStatus;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }
}
