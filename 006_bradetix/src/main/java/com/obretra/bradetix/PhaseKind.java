package com.obretra.bradetix;

/**
 * A kind of animation phase (PhaseType).
 */
public interface PhaseKind {
}
