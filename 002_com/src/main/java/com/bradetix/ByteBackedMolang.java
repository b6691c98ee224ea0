package com.bradetix;

/**
 * Adds no behaviour of its own. It only gives a ModelDataBuffer the ExpressionValue type.
 */
public class ByteBackedMolang extends ModelDataBuffer implements ExpressionValue {

    public ByteBackedMolang(ItemSettings settings) {
        super(settings);
    }

    public ByteBackedMolang(byte[] bytes) {
        super(bytes);
    }
}
