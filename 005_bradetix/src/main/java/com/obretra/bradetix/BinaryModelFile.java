/*
 * Exposes model bytes, given as a ByteSource or a raw array, through BinaryResource as a
 * DataSource.
 */
package com.obretra.bradetix;

public class BinaryModelFile extends BinaryResource implements DataSource {

    public BinaryModelFile(ByteSource byteSource) {
        super(byteSource);
    }

    public BinaryModelFile(byte[] bytes) {
        super(bytes);
    }
}
