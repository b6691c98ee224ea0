/*
 * An immutable pair of two strings, returned as given by getFirst and getSecond, including nulls.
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
        return this.first;
    }

    public String getSecond() {
        return this.second;
    }
}
