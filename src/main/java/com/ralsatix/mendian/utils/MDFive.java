/*
 * Computes an MD5 hex string from a stream, and can strip leading '0' characters from such a
 * string.
 */
package com.ralsatix.mendian.utils;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class MDFive {

    public static final int BUFF_SIZE = 1024;

    public static String getMD5(InputStream is) {
        if (is == null) {
            return null;
        }
        MessageDigest digest;
        byte[] buffer = new byte[BUFF_SIZE];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            // Reads in 1 KB chunks until end of stream, feeding only the bytes actually read to
            // the digest.
            while ((len = is.read(buffer, 0, BUFF_SIZE)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any read or digest failure gives null rather than a partial hash.
            return null;
        }
        // Signum 1 keeps the digest positive. toString(16) drops leading zeros, so the text can be
        // shorter than 32 hex digits.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return bigInt.toString(16);

    }

    public static String getTrimed0Md5(String rawMD5) {
        if (StringUtils.isBlank(rawMD5)) {
            return null;
        }
        String rst;
        int ix = getFirstNon0Index(rawMD5);
        // For "00a1" the index is 2 and the result is "a1". An all-zero string gives -1 and so
        // null.
        if (ix >= 0 && ix <= rawMD5.length()) {
            rst = rawMD5.substring(ix);
        } else {
            rst = null;
        }
        return rst;
    }

    /**
     *
     * @param rawMD5
     * @return the position of first non'0' char. return -1 if not exist
     */
    private static int getFirstNon0Index(String rawMD5) {
        if (StringUtils.isBlank(rawMD5)) {
            return -1;
        }
        for (int i = 0; i < rawMD5.length(); i++) {
            if (rawMD5.charAt(i) != '0') {
                return i;
            }
        }
        return -1;
    }

}
