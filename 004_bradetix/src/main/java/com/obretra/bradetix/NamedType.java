/*
 * Immutable pair of a type name and its Class token, so both travel together through one
 * reference.
 */
package com.obretra.bradetix;

public class NamedType<CAP> {
    private final String typeName;
    private final Class<CAP> typeClass;

    public NamedType(String typeName, Class<CAP> typeClass) {
        this.typeName = typeName;
        this.typeClass = typeClass;
    }

    public String getTypeName() {
        return typeName;
    }

    public Class<CAP> getTypeClass() {
        return typeClass;
    }
}
