/*
 * Turns a ModelPackage into a byte blob and back: an 8-byte header of MAGIC and VERSION, an MD5 of
 * the payload, then the payload, which is the package serialized, compressed and AES-encrypted.
 * The static key and IV are shared state, set by generateKeyAndIv or setKeyAndIv and read by pack
 * and exportKeyAndIv, so one setter should run first. unpack ignores that state: it decrypts a
 * 40-byte key record with a caller key, checks the header and MD5, then decrypts, decompresses and
 * reads fields in the order serializePackage wrote them.
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.bytes.ByteArrays;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import javax.annotation.Nullable;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ModelCrypto {
    /**
     * First int of both key records and packed blobs; setKeyAndIv, decrypt and unpack each reject
     * input whose first int differs.
     */
    public static final int MAGIC = 1498629968;
    public static final int VERSION = 1;

    private static final String ALGORITHM = "AES";
    private static final int HEADER_SIZE = 40; // 8 + 16 + 16

    /**
     * Shared by every pack call until replaced; exportKeyAndIv dereferences it, so calling that
     * before a setter throws NullPointerException.
     */
    private static SecretKey key;
    private static IvParameterSpec iv;

    public static void generateKeyAndIv() {
        key = AesUtils.generateKey();
        iv = AesUtils.generateIv();
    }

    /**
     * Expects bytes 0-3 magic, 4-7 version, 8-23 key, 24-39 IV; a record with the wrong length,
     * magic or version is ignored silently and the previous key and IV stay in place.
     */
    public static void setKeyAndIv(byte[] data) {
        if (data.length != 8 + 16 + 16) {
            return;
        }

        int magic = ByteArrayUtil.fromBytes(data, 0);
        int version = ByteArrayUtil.fromBytes(data, 4);

        if (magic != MAGIC) {
            return;
        }

        if (version != VERSION) {
            return;
        }

        byte[] sKey = ByteArrays.copy(data, 8, 16);
        byte[] sIv = ByteArrays.copy(data, 24, 16);
        key = new SecretKeySpec(sKey, ALGORITHM);
        iv = new IvParameterSpec(sIv);
    }

    /**
     * Writes the layout setKeyAndIv reads, so with a 16-byte key and IV the 40-byte result
     * round-trips; other key sizes give a record setKeyAndIv rejects.
     */
    public static byte[] exportKeyAndIv() throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        os.write(ByteArrayUtil.toBytes(MAGIC));
        os.write(ByteArrayUtil.toBytes(VERSION));
        os.write(key.getEncoded());
        os.write(iv.getIV());

        return os.toByteArray();
    }

    /**
     * The MD5 covers the encrypted payload, so unpack can check integrity before decrypting; the
     * 16-byte digest sits at offsets 8-23 and the payload starts at 24.
     */
    public static byte[] pack(ModelPackage pack) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        os.write(ByteArrayUtil.toBytes(MAGIC));
        os.write(ByteArrayUtil.toBytes(VERSION));

        byte[] payload = serializePackage(pack);
        os.write(Md5Utils.md5(payload));
        os.write(payload);

        return os.toByteArray();
    }

    /**
     * All three tables come before any file bytes so a reader learns every length first;
     * compression happens before encryption, and any failure surfaces as IllegalStateException.
     */
    private static byte[] serializePackage(ModelPackage pack) {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            writeString(os, pack.getName());
            writeBoolean(os, pack.isComplete());
            writeEntryTable(os, pack.getModelFiles());
            writeEntryTable(os, pack.getAnimationFiles());
            writeEntryTable(os, pack.getTextureFiles());
            writeEntryData(os, pack.getModelFiles());
            writeEntryData(os, pack.getAnimationFiles());
            writeEntryData(os, pack.getTextureFiles());
            byte[] raw = CompressionUtil.compress(os.toByteArray());
            return AesUtils.encrypt(key, iv, raw).toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Failed to serialize model package", e);
        }
    }

    private static void writeString(ByteArrayOutputStream os, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        os.write(ByteArrayUtil.toBytes(bytes.length));
        os.write(bytes);
    }

    /**
     * Stored as a full 4-byte int; readBoolean treats any nonzero value as true.
     */
    private static void writeBoolean(ByteArrayOutputStream os, boolean value) throws IOException {
        os.write(ByteArrayUtil.toBytes(value ? 1 : 0));
    }

    private static void writeEntryHeader(ByteArrayOutputStream os, String type, byte[] data) throws IOException {
        writeString(os, type);
        os.write(ByteArrayUtil.toBytes(data.length));
    }

    /**
     * Table and data both iterate the same map, so the nth length matches the nth data block; e.g.
     * {a: 3 bytes, b: 5 bytes} writes count 2, entries (a, 3) and (b, 5), then later 8 data bytes.
     */
    private static void writeEntryTable(ByteArrayOutputStream os, Map<String, byte[]> files) throws IOException {
        os.write(ByteArrayUtil.toBytes(files.size()));

        for (String v : files.keySet()) {
            writeEntryHeader(os, v, files.get(v));
        }
    }

    private static void writeEntryData(ByteArrayOutputStream os, Map<String, byte[]> files) throws IOException {
        for (byte[] b : files.values()) {
            os.write(b);
        }
    }

    /**
     * The same bytes serve as key and IV here and in decrypt, so output of one is readable by the
     * other.
     */
    public static byte[] encrypt(byte[] sKey, byte[] data) throws Exception {
        SecretKey key = new SecretKeySpec(sKey, ModelCrypto.ALGORITHM);
        IvParameterSpec iv = new IvParameterSpec(sKey);
        ByteArrayOutputStream result = AesUtils.encrypt(key, iv, data);
        return result.toByteArray();
    }

    /**
     * Returns an empty array when the decrypted record's magic or version differs, which unpack
     * treats as rejection; record length is not checked here.
     */
    private static byte[] decrypt(byte[] sKey, byte[] data) throws Exception {
        SecretKey key = new SecretKeySpec(sKey, ModelCrypto.ALGORITHM);
        IvParameterSpec iv = new IvParameterSpec(sKey);
        ByteArrayOutputStream result = AesUtils.decrypt(key, iv, data);
        byte[] decrypted = result.toByteArray();
        int magic = ByteArrayUtil.fromBytes(decrypted, 0);
        if (magic != MAGIC) {
            return ByteArrays.EMPTY_ARRAY;
        }

        int version = ByteArrayUtil.fromBytes(decrypted, 4);
        if (version != VERSION) {
            return ByteArrays.EMPTY_ARRAY;
        }

        return decrypted;
    }

    @Nullable
    public static ModelPackage unpack(byte[] encryptionKey, byte[] keyCode, byte[] pak) {
        try {
            byte[] decryptedKey = decrypt(encryptionKey, keyCode);

            if (decryptedKey.length == 0) {
                return null;
            }

            int magic = ByteArrayUtil.fromBytes(pak, 0);
            if (magic != MAGIC) {
                return null;
            }

            int version = ByteArrayUtil.fromBytes(pak, 4);
            if (version != VERSION) {
                return null;
            }

            byte[] file_MD5 = ByteArrays.copy(pak, 8, 16);
            byte[] file = ByteArrays.copy(pak, 24, pak.length - 24);

            if (!Arrays.equals(file_MD5, Md5Utils.md5(file))) {
                return null;
            }

            // Same offsets as setKeyAndIv: key at 8-23, IV at 24-39 of the decrypted record.
            byte[] sKey = ByteArrays.copy(decryptedKey, 8, 16);
            byte[] sIv = ByteArrays.copy(decryptedKey, 24, 16);
            SecretKey key = new SecretKeySpec(sKey, ModelCrypto.ALGORITHM);
            IvParameterSpec iv = new IvParameterSpec(sIv);
            ByteArrayOutputStream result = AesUtils.decrypt(key, iv, file);
            byte[] decompressed = CompressionUtil.decompress(result.toByteArray());

            // An empty result means there is nothing to parse, so the package is refused.
            if (decompressed.length == 0) {
                return null;
            }

            ByteArrayInputStream stream = new ByteArrayInputStream(decompressed);
            String name = readString(stream);
            boolean complete = readBoolean(stream);
            // Order must mirror serializePackage exactly, since nothing in the stream marks where
            // one section ends.
            Map<String, Integer> modelEntries = readEntryTable(stream);
            Map<String, Integer> animationEntries = readEntryTable(stream);
            Map<String, Integer> textureEntries = readEntryTable(stream);
            Map<String, byte[]> modelFiles = readEntryData(stream, modelEntries);
            Map<String, byte[]> animationFiles = readEntryData(stream, animationEntries);
            Map<String, byte[]> textureFiles = readEntryData(stream, textureEntries);
            // The blob stores no format, so the rebuilt package is marked UNKNOWN.
            return new ModelPackage(name, complete, ModelFormat.UNKNOWN, modelFiles, animationFiles, textureFiles);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * entries comes from readEntryTable as a LinkedHashMap, so keys are visited in table order and
     * each name gets the bytes written for it; the returned HashMap does not keep that order.
     */
    private static Map<String, byte[]> readEntryData(ByteArrayInputStream is, Map<String, Integer> entries) throws IOException {
        Map<String, byte[]> map = Maps.newHashMap();

        for (String k : entries.keySet()) {
            byte[] bytes = new byte[entries.get(k)];
            is.read(bytes);
            map.put(k, bytes);
        }

        return map;
    }

    /**
     * A LinkedHashMap keeps the written order, which readEntryData relies on to consume data
     * blocks in sequence.
     */
    private static Map<String, Integer> readEntryTable(ByteArrayInputStream is) throws IOException {
        Map<String, Integer> map = Maps.newLinkedHashMap();
        int count = readInt(is);

        for (int i = 0; i < count; i++) {
            map.put(readString(is), readInt(is));
        }

        return map;
    }

    /**
     * Counterpart of writeString: a 4-byte length, then that many UTF-8 bytes.
     */
    private static String readString(ByteArrayInputStream is) throws IOException {
        int length = readInt(is);
        byte[] b = new byte[length];
        is.read(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    private static boolean readBoolean(ByteArrayInputStream is) throws IOException {
        return readInt(is) != 0;
    }

    /**
     * Reads four bytes and decodes them with the same ByteArrayUtil used for writing, so byte
     * order matches the writer.
     */
    private static int readInt(ByteArrayInputStream is) throws IOException {
        byte[] intArr = new byte[4];
        is.read(intArr);
        return ByteArrayUtil.fromBytes(intArr, 0);
    }
}
