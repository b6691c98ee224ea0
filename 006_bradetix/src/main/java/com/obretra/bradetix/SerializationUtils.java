package com.obretra.bradetix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.annotation.Nullable;

/**
 * Java object serialization to and from byte arrays; a write error is thrown to the caller, a
 * read error is printed and gives null.
 */
public final class SerializationUtils {

    // 反序列化时允许的类：模组自身的数据类、fastutil 集合以及基础的 java.lang / java.util 类型
    private static final ObjectInputFilter CLASS_FILTER = ObjectInputFilter.Config.createFilter(
            "com.obretra.bradetix.**;it.unimi.dsi.fastutil.**;java.lang.*;java.util.*;!*");

    /**
     * 将给定的对象序列化为字节数组。
     * @param object 要序列化的对象。
     * @return 包含序列化对象数据的字节数组。
     */
    public static byte[] serialize(Object object) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // 创建对象输出流用于序列化数据，关闭时写出全部缓冲数据
        try (ObjectOutputStream objectStream = new ObjectOutputStream(byteArrayOutputStream)) {
            objectStream.writeObject(object);
        } catch (IOException e) {
            throw new IllegalStateException("Unable to serialize object", e);
        }

        // 将序列化数据转换为字节数组并返回
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * 从字节数组中反序列化对象。
     * @param bytes 包含序列化对象数据的字节数组。
     * @return 反序列化后的对象，如果发生异常则返回null。
     */
    @Nullable
    public static Object deserialize(byte[] bytes) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);

        try {
            // 创建对象输入流用于反序列化数据
            try (ObjectInputStream objectStream = new ObjectInputStream(inputStream)) {
                // The filter has to be set before readObject; setting it once reading has started
                // throws IllegalStateException. Patterns ending in .** also match subpackages, .*
                // only the package itself, and !* rejects every other class.
                objectStream.setObjectInputFilter(CLASS_FILTER);
                // 返回反序列化后的对象
                return objectStream.readObject();
            }
        } catch (ClassNotFoundException | IOException e) {
            // 如果反序列化过程中发生异常，则打印堆栈跟踪信息
            e.printStackTrace();
            // Any read failure gives null, including a class the filter rejects, because
            // InvalidClassException is an IOException.
            return null;
        }
    }
}
