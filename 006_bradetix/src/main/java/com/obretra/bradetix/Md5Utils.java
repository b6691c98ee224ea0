/*
 * Computes MD5 digests of byte arrays, either as raw bytes or as lowercase hex, using one
 * MessageDigest created once in the static initializer.
 */
package com.obretra.bradetix;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {

    private static final MessageDigest digest;

    static {
        try {
            // If MD5 is unavailable, class initialization fails with a RuntimeException.
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static String md5Hex(byte[] data) {
        // 计算md5函数
        return toHex(digest.digest(data));
    }


    public static byte[] md5(byte[] data) {

        return digest.digest(data);
    }

    private static String toHex(byte[] input) {
        StringBuilder builder = new StringBuilder();
        for (byte b : input) {
            String hex = Integer.toHexString(b & 0xFF);
            // toHexString drops leading zeros, so byte 0x0A gives "a", and the padding turns it
            // into "0a", which keeps the output at 32 characters.
            if (hex.length() == 1) {
                builder.append('0');
            }
            builder.append(hex);
        }
        return builder.toString();
    }
}
