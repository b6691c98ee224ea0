/*
 * Encrypts and decrypts byte arrays with AES in CBC mode using PKCS5 padding, and creates the keys
 * and IVs they need. Both encrypt and decrypt stream the input through a fresh Cipher in 64-byte
 * reads, then call doFinal and return the collected bytes in a ByteArrayOutputStream. Decrypting
 * only recovers the data when it gets the same key and IV that encryption used.
 */
package com.obretra.bradetix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtils {

    /**
     * CBC needs a 16-byte IV, and PKCS5 padding always adds between 1 and 16 bytes, so 20 input
     * bytes give 32 output bytes and 16 give 32.
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static ByteArrayOutputStream encrypt(SecretKey key,
                                                AlgorithmParameterSpec params,
                                                byte[] data) throws IOException, GeneralSecurityException {

        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();

        // 初始化加密器
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key, params);

        // 开始加密，创建缓存入临时空间
        byte[] buf = new byte[64];

        // 开始读
        int len;

        // 开始读取
        while ((len = inputStream.read(buf)) != -1) {
            // A block cipher's update can return null when the buffered input is still shorter
            // than one block, so the null check skips writing in that case.
            byte[] chunk = cipher.update(buf, 0, len);
            // 写入输出流
            if (chunk != null) {
                bo.write(chunk);
            }
        }

        // 刷新加密缓存
        byte[] chunk = cipher.doFinal();
        // doFinal pads and encrypts the last partial block, so leaving it out would drop the tail
        // of the ciphertext.
        if (chunk != null) {
            bo.write(chunk);
        }
        return bo;
    }

    /**
     * 解密
     */
    public static ByteArrayOutputStream decrypt(SecretKey key,
                                                AlgorithmParameterSpec params,
                                                byte[] data) throws IOException, GeneralSecurityException {

        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();

        // 初始化解密器
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key and IV must match the ones used to encrypt, because CBC chains each block to the
        // IV and to the block before it.
        cipher.init(Cipher.DECRYPT_MODE, key, params);

        // 创建缓存空间
        byte[] buf = new byte[64];

        // 开始读
        int len;

        // 解密，写入结果
        while ((len = inputStream.read(buf)) != -1) {
            byte[] chunk = cipher.update(buf, 0, len);
            // 写入输出流
            if (chunk != null) {
                bo.write(chunk);
            }
        }

        // 刷新解密缓存
        byte[] chunk = cipher.doFinal();
        // doFinal here checks and strips the padding, and a wrong key or corrupt input surfaces as
        // a GeneralSecurityException, usually a BadPaddingException.
        if (chunk != null) {
            bo.write(chunk);
        }
        return bo;
    }

    /**
     * 生成AES密钥
     */
    public static SecretKey generateKey() {
        KeyGenerator generator = null;
        try {
            generator = KeyGenerator.getInstance("AES");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        // 128 bits gives a 16-byte AES key, and a missing AES provider is rethrown as an unchecked
        // RuntimeException.
        generator.init(128);
        return generator.generateKey();
    }

    /**
     * The key bytes are wrapped without checking their length, so Cipher.init rejects any length
     * other than 16, 24 or 32 bytes.
     */
    public static SecretKey toSecretKey(byte[] keyBytes) {
        return new SecretKeySpec(keyBytes, "AES");
    }

    public static IvParameterSpec generateIv() {
        // 16 bytes matches the AES block size that CBC requires for its IV.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        return new IvParameterSpec(iv);
    }
}
