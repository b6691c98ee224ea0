/*
 * Reads a stream to its end in 1024-byte chunks and returns everything read as one array.
 */
package com.obretra.bradetix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtil {
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        var buffer = new byte[1024];
        var outputStream = new ByteArrayOutputStream();
        int len;
        // read returns -1 only at end of stream; an empty stream gives an empty array, and the
        // stream is left open.
        while (-1 != (len = inputStream.read(buffer))) {
            outputStream.write(buffer, 0, len);
        }
        return outputStream.toByteArray();
    }
}
