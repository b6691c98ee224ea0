/*
 * Immutable pair of two strings; neither value is checked for null.
 */
package com.obretra.bradetix;

public class StringPair {
    private final String first;
    private final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
