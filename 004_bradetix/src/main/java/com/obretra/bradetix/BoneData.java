package com.obretra.bradetix;

/**
 * A bone of a model's metadata (the native model loader fills it; nothing in Java reads it).
 */
public class BoneData {
}
