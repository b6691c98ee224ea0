/*
 * Loosely converts arbitrary values to a boolean, a number, text or an index. Null maps to false,
 * 0 or null, Booleans map to 1 or 0, and any other non-numeric object counts as true or 1. NaN
 * numbers become 0 in the float and double converters.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.Nullable;

public final class ObjectConverters {

    public static boolean toBoolean(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof Boolean) {
            return (boolean) obj;
        }
        if (obj instanceof Number) {
            // The value is compared as a float, so NaN and zero (including -0.0) are false; for
            // example, 0.5 is true.
            float number = ((Number) obj).floatValue();
            return !Float.isNaN(number) && number != 0.0f;
        }
        // Any other object, such as a String, is true, even when empty.
        return true;
    }

    public static float toFloat(Object obj) {
        if (obj == null) {
            return 0.0f;
        }
        if (obj instanceof Number) {
            float result = ((Number) obj).floatValue();
            if (!Float.isNaN(result)) {
                return result;
            }
            return 0.0f;
        }
        if (obj instanceof Boolean) {
            return (boolean) obj ? 1.0f : 0.0f;
        }
        return 1.0f;
    }

    public static int toInt(Object obj) {
        if (obj == null) {
            return 0;
        }
        if (obj instanceof Number) {
            // No NaN check is made here; intValue truncates, so 2.9 gives 2, and a NaN Double
            // gives 0.
            return ((Number) obj).intValue();
        }
        if (obj instanceof Boolean) {
            return (boolean) obj ? 1 : 0;
        }
        return 1;
    }

    public static double toDouble(@Nullable Object obj) {
        if (obj == null) {
            return 0.0d;
        }
        if (obj instanceof Number) {
            double result = ((Number) obj).doubleValue();
            if (!Double.isNaN(result)) {
                return result;
            }
            return 0.0d;
        }
        if (obj instanceof Boolean) {
            return (boolean) obj ? 1.0d : 0.0d;
        }
        return 1.0d;
    }

    /**
     * Returns null for anything other than HashedString or String.
     */
    public static String toText(@Nullable Object obj) {
        if (obj instanceof HashedString) {
            return ((HashedString) obj).getText();
        }
        if (obj instanceof String) {
            return (String) obj;
        }
        return null;
    }

    /**
     * Values other than HashedString or String yield BoneIdMapper.NONE.
     */
    public static int toIndex(@Nullable Object obj) {
        // A HashedString supplies its stored hash; a plain String is looked up through
        // BoneIdMapper.getId.
        if (obj instanceof HashedString) {
            return ((HashedString) obj).getHash();
        }
        if (obj instanceof String) {
            return BoneIdMapper.getId((String) obj);
        }
        return BoneIdMapper.NONE;
    }
}
