/*
 * Single-method callback, taking no arguments, for signalling a change.
 */
package com.obretra.bradetix;

public interface ChangeListener {
    void onChanged();
}
