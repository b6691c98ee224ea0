/*
 * Single-method callback for objects that can be told to refresh themselves.
 */
package com.obretra.bradetix;

public interface Refreshable {
    void refresh();
}
