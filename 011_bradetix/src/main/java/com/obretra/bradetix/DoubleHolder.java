package com.obretra.bradetix;

/**
 * A simple container class to hold a single double value.
 */
public class DoubleHolder {
    /**
     * The double value held by this instance.
     */
    private double value;

    /**
     * Sets the value of this holder.
     *
     * @param d The double value to set.
     */
    public void setValue(double d) {
        this.value = d;
    }

    /**
     * Gets the value of this holder.
     *
     * @return The stored double value.
     */
    public double getValue() {
        // Returns 0.0 if setValue was never called, since the field starts at Java's default.
        return this.value;
    }
}
