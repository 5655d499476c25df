/*
 * Turns a string into its MD5 digest as 32 lowercase hex characters, and offers a variant with the
 * ends swapped. md5 hashes the bytes in the platform default charset and returns null when MD5 is
 * unavailable.
 */
package com.veldera.hiring.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    private static final String HEX_DIGITS[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    private static String byteToHex(byte b) {
        // Java bytes are signed, so negative values are shifted into 0 to 255; for example -1
        // becomes 255 and prints as ff.
        int n = b;
        if (n < 0)
            n += 256;
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    /**
     * 计算MD5加密
     *
     * @param origin 原始字符串
     * @return 加密之后的字符串
     */
    public static String md5(String origin) {
        String resultString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            resultString = bytesToHex(md.digest(origin.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return resultString;
    }

    private static String bytesToHex(byte[] tmp) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < tmp.length; i++) {
            hexString.append(byteToHex(tmp[i]));
        }
        return (hexString.toString());
    }

    /**
     * Moves the last two hex characters to the front and the first two to the end, so a digest
     * ab…yz becomes yz…ab.
     */
    public static String md5Rotated(String origin) {
        origin = md5(origin);
        int length = origin.length();
        String head = origin.substring(0, 2);
        String tail = origin.substring(length - 2);
        String body = origin.substring(2, length - 2);
        return new StringBuilder(tail).append(body).append(head).toString();
    }
}
