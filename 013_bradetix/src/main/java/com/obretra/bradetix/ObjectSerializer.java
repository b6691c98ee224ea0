/*
 * Converts objects to and from byte arrays with standard Java serialization. toBytes turns write
 * failures into an unchecked IllegalStateException. fromBytes prints the error and returns null,
 * so callers must check for null.
 */
package com.obretra.bradetix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.annotation.Nullable;

public final class ObjectSerializer {
    public static byte[] toBytes(Object obj) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The try-with-resources closes the object stream before the bytes are read, and that
        // close flushes any buffered data so the array is complete.
        try (ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream)) {
            objectOutputStream.writeObject(obj);
        } catch (IOException e) {
            throw new IllegalStateException("Unable to serialize object", e);
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Nullable
    public static Object fromBytes(byte[] bArr) {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bArr);
        try (ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream)) {
            // The result is the object as read; callers cast it to the type they expect.
            return objectInputStream.readObject();
        } catch (ClassNotFoundException | IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
