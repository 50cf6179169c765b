/*
 * Computes the MD5 digest of a byte array and renders bytes as two-digit hex text.
 */
package com.quavator.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密
 */

public class MD5Util {

    public MD5Util() {
    }

    public static String toMd5(byte[] bytes, boolean isCaps) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(bytes);
            byte[] md5 = digest.digest();
            // The 16-byte digest becomes 32 hex characters with no separator.
            return toHexString(md5, "", isCaps);
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     *
     * @param b         Byte 数字数组
     * @param separator 数组中两个数字的分隔符
     * @param upperCase 是否为大写
     */
    public static String toHexString(byte[] b, String separator, boolean upperCase) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            String s = Integer.toHexString(0xFF & b[i]);
            if (upperCase)
                s = s.toUpperCase();
            // Masking with 0xFF turns negative bytes positive, and a leading 0 pads single-digit
            // values. For example, byte -1 gives 255, printed ff, and byte 10 gives a, printed 0a.
            // The separator follows every byte, the last one too.
            sb.append(s.length() == 1 ? "0" : "").append(s).append(separator);
        }
        return sb.toString();
    }

}
