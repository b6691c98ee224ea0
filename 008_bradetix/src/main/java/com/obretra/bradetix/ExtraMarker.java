/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.obretra.bradetix;

public interface ExtraMarker {
}
