/*
 * Collects the five registration values, which are user name, cell phone, code, email and
 * password. They are set once by the constructor, with no accessors.
 */
package com.veldera.hiring.beans.ReqBodys;

public class RegisterReq {
    private String userName;
    private String cellPhone;
    private String code;
    private String email;
    private String password;

    /**
     * All five parameters are Strings, so a call with the arguments out of order compiles without
     * complaint.
     */
    public RegisterReq(String userName, String cellPhone, String code, String email, String password) {
        this.userName = userName;
        this.cellPhone = cellPhone;
        this.code = code;
        this.email = email;
        this.password = password;
    }
}
