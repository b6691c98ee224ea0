package com.bradetix;

/**
 * An expression-language struct: values by the int id of their name.
 */
public interface MolangStructure {
    Object get(int idx);

    void put(int idx, Object value);

    MolangStructure copy();
}
