/*
 * Static checks and formatting helpers for user input. They cover regex matchers for phone
 * numbers, e-mail addresses and digit strings, a password length rule, a file-name splitter, a
 * slash joiner and a mapping from request error codes to string resources.
 */
package com.veldera.hiring.utils;

import android.text.TextUtils;

import com.veldera.hiring.BlbApp;
import com.veldera.hiring.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class Validator {

    private static final Pattern DIGITS_PATTERN = Pattern.compile("^\\d+$");

    /**
     * Matches exactly 11 digits starting with 1.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");

    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

    /**
     * Digits optionally followed by one x or X, e.g. 12345X.
     */
    private static final Pattern DIGITS_X_PATTERN = Pattern.compile("^\\d+[xX]{0,1}$");

    public static int getErrorMessageRes(int errCode) {
        return mapErrorCode(errCode, R.string.unexpected_err);
    }

    /**
     * Codes 2 and 3 map to server_err and code 1 to network_err; any other code returns defRes
     * unchanged.
     */
    public static int mapErrorCode(int errCode, int defRes) {
        int result = defRes;
        switch (errCode) {
            case 2:
            case 3:
                result = R.string.server_err;
                break;
            case 1:
                result = R.string.network_err;
                break;
        }

        return result;
    }

    /**
     * Joins with slashes, so a, b, c gives a/b/c. A null list, an empty list, or items that add no
     * characters give the without string instead.
     */
    public static String joinWithSlash(ArrayList<String> list) {
        StringBuffer buffer = new StringBuffer();
        if (list != null) {
            int sz = list.size();
            if (sz > 0) {
                for (int i = 0; i < sz; i++) {
                    buffer.append(list.get(i));
                    if (i + 1 < sz) buffer.append("/");
                }
            }
        }

        if (buffer.length() <= 0) {
            return BlbApp.getInstance().getResources().getString(R.string.without);
        }

        return buffer.toString();
    }

    /**
     * Length is counted after trimming, so surrounding spaces do not count; 6 to 20 characters
     * inclusive pass.
     */
    public static boolean isValidPasswordLength(CharSequence password) {
        String plain = password.toString().trim();
        int length = plain.length();
        return length >= 6 && length <= 20;
    }

    /**
     * Index 0 holds the extension with its dot and index 1 the base name, so cv.pdf gives .pdf and
     * cv. Without a dot, the extension is empty and the whole name becomes the base.
     */
    public static String[] splitExtension(String fileName) {
        String[] spilts = new String[2];
        int sepIndex = fileName.lastIndexOf(".");
        if (sepIndex < 0) {
            spilts[0] = "";
            spilts[1] = fileName;
        } else {
            spilts[0] = fileName.substring(sepIndex);
            spilts[1] = fileName.substring(0, sepIndex);
        }
        return spilts;
    }

    public static boolean isPhoneNumber(String input) {
        if (TextUtils.isEmpty(input)) return false;
        return PHONE_PATTERN.matcher(input).matches();
    }

    public static boolean isEmail(String input) {
        if (TextUtils.isEmpty(input)) return false;
        return EMAIL_PATTERN.matcher(input).matches();
    }

    public static boolean isDigits(String input) {
        return DIGITS_PATTERN.matcher(input).matches();
    }

    public static boolean isDigitsWithOptionalX(String input) {
        return DIGITS_X_PATTERN.matcher(input).matches();
    }
}
