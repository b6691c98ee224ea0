package com.obretra.bradetix;

/**
 * A playing sound that can be stopped from any thread.
 */
public interface VolumeAware {
    void stopSafely();
}
