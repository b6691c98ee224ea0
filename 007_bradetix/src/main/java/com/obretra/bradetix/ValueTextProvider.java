package com.obretra.bradetix;

/**
 * Marks a widget that shows its value as text.
 */
public interface ValueTextProvider {
}
