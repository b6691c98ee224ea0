package com.obretra.bradetix;

/**
 * Where a model package came from. Declaration order fixes each constant's ordinal(), so
 * reordering changes any value based on ordinals.
 */
public enum ModelFormat {
    FOLDER, YSM, ZIP, UNKNOWN
}
