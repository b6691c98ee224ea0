/*
 * A value holder for a model entry. It holds a name, a path, a category pair, a list of parts and
 * a properties collection, all set once at construction and exposed only through getters.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;

public class EquipmentModelEntry {
    private final String name;
    private final String path;
    private final StringPair category;
    private final List<ModelInfo> parts;
    private final StringList<String, String> properties;

    public EquipmentModelEntry(String str, String str2, StringPair category, ModelInfo[] parts,
        StringList<String, String> properties) {
        this.name = str;
        this.path = str2;
        this.category = category;
        // The array is wrapped rather than copied, inside an unmodifiable view. Callers cannot
        // change the list through getParts, but later writes to the original array still show
        // through.
        this.parts = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(parts));
        this.properties = properties;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public StringPair getCategory() {
        return this.category;
    }

    public List<ModelInfo> getParts() {
        return this.parts;
    }

    public StringList<String, String> getProperties() {
        return this.properties;
    }
}
