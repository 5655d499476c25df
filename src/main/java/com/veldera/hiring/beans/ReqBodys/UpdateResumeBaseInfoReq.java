/*
 * Request body holding a résumé's id with its new name and phone; all three are Strings set once
 * in the constructor.
 */
package com.veldera.hiring.beans.ReqBodys;

public class UpdateResumeBaseInfoReq {
    private String id;
    private String name;
    private String phone;

    public UpdateResumeBaseInfoReq(String id, String name, String phone) {
        this.id = id;
        this.name = name;
        this.phone = phone;
    }
}
