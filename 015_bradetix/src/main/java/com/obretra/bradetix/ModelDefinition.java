/*
 * Holds one model's name, path, meta, bones and string properties in final fields, with getters
 * that return the stored objects.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;

public class ModelDefinition {

    private final String name;

    private final String path;

    private final ModelMeta meta;

    private final List<ModelBone> bones;

    /**
     * The properties map is stored and returned as passed in, so every holder of it shares one
     * instance.
     */
    private final StringMap<String, String> properties;

    public ModelDefinition(String name, String path, ModelMeta meta, ModelBone[] bones, StringMap<String, String> properties) {
        this.name = name;
        this.path = path;
        this.meta = meta;
        // The bone list wraps the caller's array without copying, so later writes to that array
        // show through. Add, remove or set calls on the list throw.
        this.bones = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(bones));
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public ModelMeta getMeta() {
        return meta;
    }

    public List<ModelBone> getBones() {
        return bones;
    }

    public StringMap<String, String> getProperties() {
        return properties;
    }
}
