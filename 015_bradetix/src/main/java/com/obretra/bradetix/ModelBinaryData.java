/*
 * Exposes AbstractBinaryData as a BinaryDataSource, built from either a DataBuffer or a byte
 * array.
 */
package com.obretra.bradetix;

public class ModelBinaryData extends AbstractBinaryData implements BinaryDataSource {

    public ModelBinaryData(DataBuffer data) {
        super(data);
    }

    public ModelBinaryData(byte[] bytes) {
        super(bytes);
    }

}
