/*
 * Base class the response beans extend with their own data; success, errCode and errMsg default to
 * false, null and null until set.
 */
package com.veldera.hiring.beans;

/**
 * Every response carries success, and on failure an error code and message.
 */
public class BaseResp {
    private boolean success;
    private String errCode;
    private String errMsg;

    public boolean isSuccess() {
        return this.success;
    }

    public String getErrCode() {
        return this.errCode;
    }

    public String getErrMsg() {
        return this.errMsg;
    }
}
