package com.bradetix;

public final class ModelCommands {

    private static final int MAX_COUNT = 1024;

    public static final MolangFunction ENTRY_HANDLER = (entity, params) -> {
        // A wrong argument count returns null and has no side effects.
        if (params.count() != 2){
            return null;
        }
        // Rounded and capped at MAX_COUNT. There is no lower bound, so negative values pass
        // through.
        int index = Math.round(params.evaluate(entity, 0));
        index = Math.min(index, MAX_COUNT);
        // If the second argument is not an array, the call is ignored.
        if (params.get(1) instanceof ArrayDataTag array) {
            ((ModelAccess) entity).applyArrayData(array, index);
        }
        return null;
    };

    public static final MolangFunction RESIZE_HANDLER = (entity, params) -> {
        if (params.count() != 3){
            return null;
        }
        if (!(params.get(0) instanceof ComponentWrapper component)) {
            return null;
        }
        if (!(params.get(2) instanceof ArrayDataTag array)) {
            return null;
        }
        // Evaluated only after both type checks pass; a result that is not Iterable is ignored.
        if (params.evaluateObject(entity, 1) instanceof Iterable iterable) {
            ((ModelAccess)entity).applyArrayData(array, component.getLength(), iterable);
        }
        return null;
    };
}
