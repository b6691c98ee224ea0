package com.bradetix;

/**
 * Whether a model's asset (such as a sound) was found when the model loaded.
 */
public enum LoadStatus {
    UNDEFINED,
    LOADED
}
