/*
 * Immutable name and value pair; it has no equals or hashCode of its own, so two pairs compare by
 * identity.
 */
package com.obretra.bradetix;

public class StringPair {

    private final String name;

    private final String value;

    public StringPair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

}
