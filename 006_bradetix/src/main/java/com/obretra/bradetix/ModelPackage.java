/*
 * Holds a named model's raw file contents as three maps of name to bytes (model, animation and
 * texture), together with a ModelInfo built from the animation file names plus the flag and format
 * passed in. The caller's maps are stored directly, so any change made through the getters or by
 * the caller is seen here. isComplete and addFile forward to that ModelInfo.
 */
package com.obretra.bradetix;

import java.util.Map;

public final class ModelPackage {

    private final String name;

    private final Map<String, byte[]> modelFiles;

    private final Map<String, byte[]> animationFiles;

    private final Map<String, byte[]> textureFiles;

    private final ModelInfo resolver;

    public ModelPackage(String str, boolean z, ModelFormat source, Map<String, byte[]> map, Map<String, byte[]> map2, Map<String, byte[]> map3) {
        this.name = str;
        this.modelFiles = map;
        this.animationFiles = map2;
        this.textureFiles = map3;
        // Only the animation map's key set is passed to ModelInfo, so the model and texture names
        // play no part in it.
        this.resolver = new ModelInfo(map2.keySet(), z, source);
    }

    public String getName() {
        return this.name;
    }

    public Map<String, byte[]> getModelFiles() {
        return this.modelFiles;
    }

    public Map<String, byte[]> getAnimationFiles() {
        return this.animationFiles;
    }

    public Map<String, byte[]> getTextureFiles() {
        return this.textureFiles;
    }

    public boolean isComplete() {
        return this.resolver.isNeedAuth();
    }

    public void addFile(String str) {
        // The string is passed to the resolver's setLabel; no file map is changed.
        this.resolver.setLabel(str);
    }

    public ModelInfo getResolver() {
        return this.resolver;
    }
}
