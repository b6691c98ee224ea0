/*
 * Holds one model's file path, name, type, list of parts and string properties. All of them are
 * fixed in the constructor and only read back through getters.
 */
package com.bradetix;

import com.obretra.bradetix.ImmutableIndexedMap;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;

public class ModelDefinition3 {
    private final String filePath;
    private final String modelName;
    private final ModelType modelType;
    private final List<AnimationInfo> parts;
    private final ImmutableIndexedMap<String, String> properties;

    public ModelDefinition3(String filePath, String modelName, ModelType modelType, AnimationInfo[] parts, ImmutableIndexedMap<String, String> properties) {
        this.filePath = filePath;
        this.modelName = modelName;
        this.modelType = modelType;
        // wrap reuses the given array without copying, and the unmodifiable view only blocks
        // writes through the list. Later changes the caller makes to the array therefore still
        // show up in getParts.
        this.parts = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(parts));
        this.properties = properties;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getModelName() {
        return modelName;
    }

    public ModelType getModelType() {
        return modelType;
    }

    public List<AnimationInfo> getParts() {
        return parts;
    }

    public ImmutableIndexedMap<String, String> getProperties() {
        return properties;
    }
}
