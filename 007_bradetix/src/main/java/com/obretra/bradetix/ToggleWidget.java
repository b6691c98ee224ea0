package com.obretra.bradetix;

/**
 * Marks a widget that toggles between two states.
 */
public interface ToggleWidget {
}
