/*
 * Request body holding the user name and password for login, set once and exposed by no getter.
 */
package com.veldera.hiring.beans.ReqBodys;

public class LoginReq {
    private String userName;
    private String password;

    public LoginReq(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
