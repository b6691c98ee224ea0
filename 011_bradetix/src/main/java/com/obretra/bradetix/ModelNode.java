package com.obretra.bradetix;

/**
 * A posed node of a loaded model, where an animatable is drawn (AnimatedEntity.getNode): the
 * native loader makes them.
 */
public interface ModelNode {
}
