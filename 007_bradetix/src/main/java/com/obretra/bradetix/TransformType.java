/*
 * Lists three transform kinds: position, scale and rotation.
 */
package com.obretra.bradetix;

public enum TransformType {
   POSITION,
   SCALE,
   ROTATION;
}
