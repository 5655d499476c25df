/*
 * Returns the server's status code for an index into a fixed table; StatusAdapter's label array is
 * indexed in the same order.
 */
package com.veldera.hiring;

/**
 * 推荐状态: the codes the server uses, by index (0 is the filter for all).
 */
public class StatusTypes {
    private static final String[] TYPES = {
            "ALL", "AUDITING", "AUDITFAIL", "FOLLOW", "FOLLOWFAIL", "INTERVIEW", "INTERVIEWSUCC",
            "INTERVIEWFAIL", "OFFERING", "OFFERFAIL", "ENTRING", "ENTRYFAIL", "HIRED", "UNOUTDATED",
            "OUTDATED"};

    public static String getStatusType(int index) {
        // An index outside 0 to 14 throws ArrayIndexOutOfBoundsException.
        return TYPES[index];
    }
}
