/*
 * Marks objects that can be told to refresh through one method.
 */
package com.obretra.bradetix;

public interface Refreshable {
    void refresh();
}
