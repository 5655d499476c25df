/*
 * Profile response with the same fields as MeDetailsResp, but with industryIds as a String array
 * and getters only, so nothing in this class changes a value once set.
 */
package com.veldera.hiring.beans;

public class MyInfoResp extends BaseResp {
    private String bankCardNo;
    private String bankName;
    private String cellPhone;
    private String credential;
    private String email;
    private String industries;
    private String[] industryIds;
    private String name;
    private String userName;

    public String getBankCardNo() {
        return this.bankCardNo;
    }

    public String getBankName() {
        return this.bankName;
    }

    public String getCellPhone() {
        return this.cellPhone;
    }

    public String getCredential() {
        return this.credential;
    }

    public String getEmail() {
        return this.email;
    }

    public String getIndustries() {
        return this.industries;
    }

    /**
     * Returns the array itself, so a caller writing into it changes this response's state.
     */
    public String[] getIndustryIds() {
        return this.industryIds;
    }

    public String getName() {
        return this.name;
    }

    public String getUserName() {
        return this.userName;
    }
}
