/*
 * Single-method contract for an action that takes no arguments and returns nothing.
 */
package com.obretra.bradetix;

public interface Task {
    void run();
}
