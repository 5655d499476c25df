/*
 * Maps between payment status names, their codes (array indices 0 to 3) and the tab title
 * resources. All three share one order, so a tab position is also a status code.
 */
package com.veldera.hiring;

/**
 * 佣金账单的支付状态, in the order of the account tabs.
 */
public class PaymentStatus {
    private static final String[] NAMES = {"ALL", "PAID", "UNPAID", "CANCELLED"};
    private static final int[] TAB_TITLES = {R.string.account_tab_all, R.string.account_tab_paid,
            R.string.account_tab_unpaid, R.string.account_tab_cancelled};

    public static String getPaymentStatusName(int code) {
        // A code outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return NAMES[code];
    }

    public static int getPaymentStatusCode(String name) {
        // The loop starts at 1, so "ALL" and any unknown name, null included, all give 0.
        for (int i = 1; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    public static int getPaymentTabTitle(int position) {
        return TAB_TITLES[position];
    }
}
