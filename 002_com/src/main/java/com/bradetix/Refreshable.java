/*
 * Single-method contract for anything that can be told to refresh.
 */
package com.bradetix;

public interface Refreshable
{
    void refresh();
}
