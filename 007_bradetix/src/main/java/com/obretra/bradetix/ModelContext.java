/*
 * Holds five model-related references supplied together at construction and exposes each through a
 * getter with no setters, so a context cannot be re-pointed once built.
 */
package com.obretra.bradetix;

public class ModelContext {

    private final String[] names;
    private final ModelPart modelPart;
    private final ModelEntry modelEntry;
    private final NamedEntryMap entryMap;
    private final ModelIndexEntry indexEntry;

    public ModelContext(String[] names, ModelPart modelPart, ModelEntry modelEntry, NamedEntryMap entryMap, ModelIndexEntry indexEntry) {
        // The array is stored and later returned as the same reference, so any caller that changes
        // its elements changes it for every holder of this context.
        this.names = names;
        this.modelPart = modelPart;
        this.modelEntry = modelEntry;
        this.entryMap = entryMap;
        this.indexEntry = indexEntry;
    }

    public String[] getNames() {
        return names;
    }

    public ModelPart getModelPart() {
        return modelPart;
    }

    public ModelEntry getModelEntry() {
        return modelEntry;
    }

    public NamedEntryMap getEntryMap() {
        return entryMap;
    }

    public ModelIndexEntry getIndexEntry() {
        return indexEntry;
    }
}
