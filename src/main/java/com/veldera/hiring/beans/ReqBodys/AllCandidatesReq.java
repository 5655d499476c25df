/*
 * Request body with a status filter, a page number and a page size, all set once by the
 * constructor. The class offers no accessor for any of them.
 */
package com.veldera.hiring.beans.ReqBodys;

/**
 * A page of all recommendations whose status is the given StatusTypes value ("ALL": every one).
 */
public class AllCandidatesReq {
    private String status;
    private int page;
    private int pageSize;

    public AllCandidatesReq(String status, int page, int pageSize) {
        this.status = status;
        this.page = page;
        this.pageSize = pageSize;
    }
}
