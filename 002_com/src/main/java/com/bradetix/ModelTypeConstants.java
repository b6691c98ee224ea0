/*
 * Integer kind codes 0, 1 and 2, ranked primary to tertiary.
 */
package com.bradetix;

class ModelTypeConstants {
    public static final int KIND_PRIMARY = 0;
    public static final int KIND_SECONDARY = 1;
    public static final int KIND_TERTIARY = 2;
}
