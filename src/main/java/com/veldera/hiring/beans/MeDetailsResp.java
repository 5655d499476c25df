/*
 * Profile response with contact, bank and industry fields and a full set of setters. It has the
 * same fields as MyInfoResp, except that industryIds is a List here and an array there.
 */
package com.veldera.hiring.beans;

import java.util.List;

public class MeDetailsResp extends BaseResp {
    /**
     * bankCardNo is a String, so the value is kept as given and never treated as a number.
     */
    private String bankCardNo;
    private String bankName;
    private String cellPhone;
    private String credential;
    private String email;
    /**
     * industries is one string while industryIds is a list; nothing here keeps the two in step.
     */
    private String industries;
    /**
     * Holds the list reference passed to setIndustryIds with no copy, so edits to that list show
     * through the getter.
     */
    private List<String> industryIds;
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

    public List<String> getIndustryIds() {
        return this.industryIds;
    }

    public String getName() {
        return this.name;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIndustries(String industries) {
        this.industries = industries;
    }

    public void setIndustryIds(List<String> industryIds) {
        this.industryIds = industryIds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
