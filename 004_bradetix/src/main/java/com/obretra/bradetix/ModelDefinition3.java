/*
 * Holds one model description: a name, a path, a layer pair, an ordered bone list and a property
 * map. All of them are set once in the constructor and exposed through getters.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;

public class ModelDefinition3 {

    private final String name;
    private final String path;
    private final StringPair layer;
    private final List<BoneData> bones;
    private final ImmutableIndexedMap<String, String> properties;

    public ModelDefinition3(String name, String path, StringPair layer, BoneData[] bones, ImmutableIndexedMap<String, String> properties) {
        this.name = name;
        this.path = path;
        this.layer = layer;
        // The bone array is exposed only through a read-only list view, so callers cannot add,
        // remove or replace bones through getBones.
        this.bones = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(bones));
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public StringPair getLayer() {
        return layer;
    }

    public List<BoneData> getBones() {
        return bones;
    }

    public ImmutableIndexedMap<String, String> getProperties() {
        return properties;
    }
}
