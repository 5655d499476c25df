/*
 * Wraps a list of industry strings, keeping the caller's list reference as given.
 */
package com.veldera.hiring.beans.ReqBodys;

import java.util.List;

public class IndustryReq {
    private List<String> industry;

    public IndustryReq(List<String> industry) {
        this.industry = industry;
    }
}
