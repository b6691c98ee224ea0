package com.obretra.bradetix;

public class ValueUtils {

    public static final float ONE = 1.0f;
    public static final float ZERO = 0.0f;

    /**
     * Divides by 24000, so 6000 gives 0.25; values are not wrapped, so 30000 gives 1.25.
     */
    public static float ticksToDayFraction(long dayTime) {
        return dayTime / 24000.0f;
    }

    public static float booleanToFloat(boolean condition) {
        return condition ? ONE : ZERO;
    }
}
