/*
 * Holds two MolangFunction handlers that check the argument count and types and, on a match, cast
 * the entity to ModelAccess and hand a Sequence to applyArrayData. Both return null in every case,
 * including malformed input.
 */
package com.bradetix;

import com.obretra.bradetix.Sequence;
import com.obretra.bradetix.VariableSetterValue;

public final class ModelCommands {

    private static final int MAX_COUNT = 1024;

    public static final MolangFunction ENTRY_HANDLER = (entity, params) -> {
        if (params.size() != 2){
            return null;
        }
        int index = Math.round(params.getFloat(entity, 0));
        // Only the upper end is capped: 1500.6 rounds to 1501 and becomes 1024, while negative
        // indices pass unchanged.
        index = Math.min(index, MAX_COUNT);
        if (params.getArgument(1) instanceof Sequence array) {
            ((ModelAccess) entity).applyArrayData(array, index);
        }
        return null;
    };

    public static final MolangFunction RESIZE_HANDLER = (entity, params) -> {
        if (params.size() != 3){
            return null;
        }
        if (!(params.getArgument(0) instanceof VariableSetterValue component)) {
            return null;
        }
        if (!(params.getArgument(2) instanceof Sequence array)) {
            return null;
        }
        // If the raw second argument is not Iterable, nothing is applied.
        if (params.getRawValue(entity, 1) instanceof Iterable iterable) {
            ((ModelAccess)entity).applyArrayData(array, component.getSetter(), iterable);
        }
        return null;
    };
}
