package com.bradetix;

/**
 * Adds no behaviour; both constructors pass straight to the parent.
 */
public class ByteDataHolder extends AbstractByteDataHolder implements AnimationStateIds {
    public ByteDataHolder() {
        super();
    }

    public ByteDataHolder(ItemSettings settings) {
        super(settings);
    }
}
