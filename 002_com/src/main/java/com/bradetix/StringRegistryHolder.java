/*
 * Wraps one EquipmentModelResolver, passing each registered string to its parseEntry.
 */
package com.bradetix;

public class StringRegistryHolder {
    private final EquipmentModelResolver registry = new EquipmentModelResolver();

    public void register(String entry) {
        this.registry.parseEntry(entry);
    }

    public EquipmentModelResolver getRegistry() {
        return this.registry;
    }
}
