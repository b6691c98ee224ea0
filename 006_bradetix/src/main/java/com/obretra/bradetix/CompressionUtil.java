/*
 * Compresses and decompresses byte arrays with java.util.zip in the zlib format, draining output
 * through a 1024-byte buffer into a growing stream. An empty input gives an empty array in both
 * directions, so an empty array survives a round trip without ever becoming a zlib stream.
 */
package com.obretra.bradetix;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public final class CompressionUtil {

    /**
     * 压缩给定的字节数组。
     * @param uncompressed 未压缩的字节数组
     * @return 压缩后的字节数组，如果输入为空，则返回空数组
     */
    public static byte[] compress(byte[] uncompressed) {
        // Empty input returns at once with no header bytes, which is why decompress must also
        // treat an empty array as a special case.
        if (uncompressed.length == 0) {
            return new byte[0];
        } else {
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Level 9 is the strongest compression, trading speed for smaller output.
            Deflater deflater = new Deflater(9);
            deflater.setInput(uncompressed);
            // finish() marks the end of input, which lets finished() eventually become true and
            // end the loop below.
            deflater.finish();

            // 使用 Deflater 压缩数据
            while (!deflater.finished()) {
                int count = deflater.deflate(buffer);
                outputStream.write(buffer, 0, count);
            }

            // 结束 Deflater
            deflater.end();
            return outputStream.toByteArray();
        }
    }

    /**
     * 解压缩给定的字节数组。
     * @param compressed 压缩的字节数组
     * @return 解压后的字节数组，如果输入为空，则返回空数组
     * @throws DataFormatException 如果解压过程中发生数据格式错误
     */
    public static byte[] decompress(byte[] compressed) throws DataFormatException {
        if (compressed.length == 0) {
            return new byte[0];
        } else {
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            Inflater inflater = new Inflater();
            inflater.setInput(compressed, 0, compressed.length);

            // 使用 Inflater 解压缩数据
            while (!inflater.finished()) {
                int count;
                try {
                    // A corrupt stream releases the inflater's native resources before the
                    // exception is rethrown.
                    count = inflater.inflate(buffer);
                } catch (DataFormatException e) {
                    inflater.end();
                    throw e;
                }
                // 数据不完整时无法继续解压
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    inflater.end();
                    throw new DataFormatException("Incomplete compressed data");
                }
                outputStream.write(buffer, 0, count);
            }

            // 结束 Inflater
            inflater.end();
            return outputStream.toByteArray();
        }
    }
}
