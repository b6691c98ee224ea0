package com.obretra.bradetix;

/**
 * The context the model metadata is parsed in (ModelCache.store).
 */
public class ModelIndex {
}
