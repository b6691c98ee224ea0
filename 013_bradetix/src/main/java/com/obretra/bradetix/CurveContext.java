package com.obretra.bradetix;

import java.util.Objects;

/**
 * A curve's kind and its parameter (the step count of STEP, or null). Equal by value, so that
 * CurveInterpolator reuses the curve it built for an equal context.
 */
public class CurveContext {
    private final CurveType type;

    private final Double value;

    public CurveContext(CurveType type, Double value) {
        this.type = type;
        this.value = value;
    }

    public CurveType getType() {
        return this.type;
    }

    public Double getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CurveContext other && this.type == other.type && Objects.equals(this.value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.type, this.value);
    }
}
