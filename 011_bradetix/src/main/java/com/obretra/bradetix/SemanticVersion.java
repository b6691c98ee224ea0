/*
 * Holds a three-part version as public final ints that are also readable through getters. There is
 * no parsing, comparison or validation, so negative parts are kept as given.
 */
package com.obretra.bradetix;

public class SemanticVersion {
    public final int major;
    public final int minor;
    public final int patch;

    public SemanticVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public int getMajor() {
        return this.major;
    }

    public int getMinor() {
        return this.minor;
    }

    public int getPatch() {
        return this.patch;
    }
}
