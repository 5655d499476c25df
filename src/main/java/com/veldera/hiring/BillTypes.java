/*
 * Turns a bill type code from the server into its display label through a fixed chain of
 * comparisons.
 */
package com.veldera.hiring;

/**
 * 账单类型: display names of the bill types the server sends.
 */
public class BillTypes {
    public static String getBillTypeName(String type) {
        if ("RECOMMEND".equals(type)) {
            return "Recommendation";
        } else if ("INTERVIEW".equals(type)) {
            return "Interview";
        } else if ("ENTRY".equals(type)) {
            return "Entry";
        }
        // Any other code, null included, comes back unchanged, so a new type still shows its raw
        // code.
        return type;
    }
}
