/*
 * Holds the cell phone, code and password for a password reset, all set once in the constructor.
 */
package com.veldera.hiring.beans.ReqBodys;

public class ResetPwReq {
    private String cellPhone;
    private String code;
    private String password;

    public ResetPwReq(String cellPhone, String code, String password) {
        this.cellPhone = cellPhone;
        this.code = code;
        this.password = password;
    }
}
