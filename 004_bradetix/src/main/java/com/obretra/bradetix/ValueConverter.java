/*
 * Coerces loosely typed values into booleans, numbers, strings and ids with fixed defaults. Null
 * becomes false or zero, booleans become 1 or 0, and other non-numeric objects count as true or
 * one. asString returns null for anything but text. asInteger maps text to ids instead of parsing
 * it.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.Nullable;

public final class ValueConverter {

    public static boolean asBoolean(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof Boolean b) {
            return b;
        }
        if (obj instanceof Number n) {
            float val = n.floatValue();
            // NaN counts as false, and since -0.0f equals 0.0f both zeros are false.
            return !Float.isNaN(val) && val != 0.0f;
        }
        return true;
    }

    public static float asFloat(Object obj) {
        if (obj == null) {
            return 0.0f;
        }
        if (obj instanceof Number n) {
            float val = n.floatValue();
            // Only NaN is replaced by 0; infinities pass through unchanged.
            return (float) (Float.isNaN(val) ? 0 : val);
        }
        if (obj instanceof Boolean b) {
            return b ? 1.0f : 0.0f;
        }
        return 1.0f;
    }

    public static int asInt(Object obj) {
        if (obj == null) {
            return 0;
        }
        if (obj instanceof Number n) {
            // intValue truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
            return n.intValue();
        }
        if (obj instanceof Boolean b) {
            return b ? 1 : 0;
        }
        return 1;
    }

    public static double asDouble(@Nullable Object value) {
        if (value == null) {
            return 0.0;
        }

        if (value instanceof Number number) {
            // NaN maps to 0.0, matching asFloat.
            return (double) (Double.isNaN(number.doubleValue()) ? 0 : number.doubleValue());
        }

        if (value instanceof Boolean casted) {
            return casted ? 1.0 : 0.0;
        }

        return 1.0;
    }

    public static String asString(@Nullable Object value) {
        if (value instanceof HashedString expr) {
            return expr.getText();
        }
        if (value instanceof String str) {
            return str;
        }
        // Numbers, booleans and null all yield null here, unlike the other converters.
        return null;
    }

    public static int asInteger(@Nullable Object value) {
        if (value instanceof HashedString expr) {
            return expr.getHash();
        }
        if (value instanceof String str) {
            // A plain string goes through BoneIdMapper, not through its hash.
            return BoneIdMapper.getId(str);
        }
        if (value instanceof Number number) {
            return number.intValue();
        }
        // Any other input shares one fixed hash and cannot be told apart.
        return BoneIdMapper.NONE;
    }
}
