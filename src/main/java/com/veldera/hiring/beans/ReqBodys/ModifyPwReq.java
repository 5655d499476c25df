/*
 * Request body for changing a password; the class has no getters.
 */
package com.veldera.hiring.beans.ReqBodys;

/**
 * The current, the new and the confirmed password, each already md5Rotated.
 */
public class ModifyPwReq {
    private String password;
    private String newPassword;
    private String confirmPassword;

    /**
     * All three parameters are Strings, so swapping the new and the confirmed value still compiles
     * but puts each in the other's field.
     */
    public ModifyPwReq(String password, String newPassword, String confirmPassword) {
        this.password = password;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }
}
