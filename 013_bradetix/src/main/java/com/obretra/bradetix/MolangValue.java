/*
 * Base type for Molang values, each holding the expression it was built from. Its static helpers
 * treat a value as a constant only when it is a MolangReference whose supplier is a MolangNumber.
 * toJson writes the value's toString form as a JSON string.
 */
package com.obretra.bradetix;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public abstract class MolangValue implements JsonSerializable {

    public MolangExpression expression;

    public MolangValue(MolangExpression molangExpression) {
        this.expression = molangExpression;
    }

    public static boolean isZero(MolangValue value) {
        return isEqualTo(value, 0.0);
    }

    public static boolean isOne(MolangValue value) {
        return isEqualTo(value, 1.0);
    }

    /**
     * Comparison goes through MolangMath.isEqual. Any value that is not such a constant reference
     * returns false, even if evaluating it would give targetValue.
     */
    public static boolean isEqualTo(MolangValue molangValue, double targetValue) {
        if (molangValue instanceof MolangReference) {
            return ((MolangReference) molangValue).supplier instanceof MolangNumber && MolangMath.isEqual(((MolangReference) molangValue).supplier.get(), targetValue);
        }
        return false;
    }

    public static boolean isConstant(MolangValue molangValue) {
        if (molangValue instanceof MolangReference) {
            return ((MolangReference) molangValue).supplier instanceof MolangNumber;
        }
        return false;
    }

    @ClientOnly
    public JsonElement toJson() {
        return new JsonPrimitive(toString());
    }
}
