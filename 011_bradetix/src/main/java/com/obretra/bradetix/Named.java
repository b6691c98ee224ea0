package com.obretra.bradetix;

/**
 * Any type with a String name() accessor fits, including records with a String name component.
 */
public interface Named {

    /**
     * The name of the object.
     *
     * @return the name
     */
    @ObfuscatedShadow
    String name();
}
