package com.bradetix;

import com.obretra.bradetix.ValueConverter;

/**
 * Value conversions of the newer version that the built ones (ValueConverter) lack: a name's id in
 * this version's id table.
 */
public final class ObjectValues {
    private ObjectValues() {
    }

    /** A number as it is; a name (string) as its id in StringIdRegistry; anything else the empty name's id. */
    public static int toIntId(Object value) {
        if (value instanceof Number number) return number.intValue();
        String name = ValueConverter.asString(value);
        return name == null ? StringIdRegistry.EMPTY_ID : StringIdRegistry.register(name);
    }
}
