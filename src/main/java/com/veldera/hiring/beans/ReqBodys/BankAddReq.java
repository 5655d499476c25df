/*
 * Bundles the holder name, credential, bank name and card number for a bank-add request. The
 * constructor sets every field, and no accessors are provided.
 */
package com.veldera.hiring.beans.ReqBodys;

public class BankAddReq {
    private String name;
    private String credential;
    private String bankName;
    private String bankCardNo;

    public BankAddReq(String name, String credential, String bankName, String bankCardNo) {
        this.name = name;
        this.credential = credential;
        this.bankName = bankName;
        this.bankCardNo = bankCardNo;
    }
}
