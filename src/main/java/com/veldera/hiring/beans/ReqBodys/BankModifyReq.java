/*
 * Holds the current and new bank name and card number for a bank-modify request. All four are set
 * once by the constructor, and no accessors are provided.
 */
package com.veldera.hiring.beans.ReqBodys;

public class BankModifyReq {
    private String bankName;
    private String newBankName;
    private String bankCardNo;
    private String newBankCardNo;

    public BankModifyReq(String bankName, String newBankName, String bankCardNo, String newBankCardNo) {
        this.bankName = bankName;
        this.newBankName = newBankName;
        this.bankCardNo = bankCardNo;
        this.newBankCardNo = newBankCardNo;
    }
}
