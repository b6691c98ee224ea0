/*
 * Kinds of asset; ARROW is the only constant declared.
 */
package com.obretra.bradetix;

public enum AssetType {
    ARROW
}
