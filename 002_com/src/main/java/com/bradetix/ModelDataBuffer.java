package com.bradetix;

/**
 * Adds no behaviour; both constructors only forward to ModelDataBase.
 */
public class ModelDataBuffer extends ModelDataBase {

    public ModelDataBuffer(ItemSettings settings) {
        super(settings);
    }

    public ModelDataBuffer(byte[] data) {
        super(data);
    }

}
