/*
 * Mutable holder for one int; the public field is read and written directly.
 */
package com.bradetix;

// int 値のただの入れ物
class IntHolder {
    public int value;

    public IntHolder(int i) {
        value = i;
    }
}
