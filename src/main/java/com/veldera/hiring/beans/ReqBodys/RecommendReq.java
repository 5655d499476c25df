/*
 * Carries a resume id, a position id and comments for a recommendation request, with a getter and
 * a setter for each field.
 */
package com.veldera.hiring.beans.ReqBodys;

public class RecommendReq {
    public String getComments() {
        return comments;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    private String comments;
    private String positionId;
    private String resumeId;

    /**
     * The arguments come in the order resumeId, positionId, comments. Because all three are
     * Strings, passing the two ids in swapped order still compiles but stores the wrong values.
     */
    public RecommendReq(String resumeId,String positionId ,String comments ) {
        this.resumeId = resumeId;
        this.positionId = positionId;
        this.comments = comments;
    }
}
