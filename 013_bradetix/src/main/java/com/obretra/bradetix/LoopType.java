package com.obretra.bradetix;

/**
 * How an animation repeats.
 */
public interface LoopType {
    enum LoopTypeValues implements LoopType {
        LOOP
    }
}
