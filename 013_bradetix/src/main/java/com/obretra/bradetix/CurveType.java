package com.obretra.bradetix;

/**
 * The kind of curve a keyframe's progress runs through (CurveInterpolator): STEP quantizes it into
 * equal steps; the other kinds pass it through.
 */
public enum CurveType {
    STEP
}
