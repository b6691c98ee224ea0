package com.obretra.bradetix;

/**
 * A loaded model's geometry as the native vertex writer takes it (see ModelVertexRenderer).
 */
public class ModelGeometry {
}
