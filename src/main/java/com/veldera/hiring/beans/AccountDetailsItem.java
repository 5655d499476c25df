/*
 * Holds one commission bill's fields as received; there are no setters, and each getter returns
 * its field as it stands, which may be null.
 */
package com.veldera.hiring.beans;

/**
 * One commission bill: status is a PaymentStatus name, type a BillTypes code.
 */
public class AccountDetailsItem {
    private String userName;
    private String payDay;
    private String guaranteeDate;
    /**
     * The amount is kept as text, so any arithmetic needs parsing first.
     */
    private String money;
    private String remark;
    private String status;
    private String type;

    public String getUserName() {
        return this.userName;
    }

    public String getPayDay() {
        return this.payDay;
    }

    public String getGuaranteeDate() {
        return this.guaranteeDate;
    }

    public String getMoney() {
        return this.money;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getStatus() {
        return this.status;
    }

    public String getType() {
        return this.type;
    }
}
