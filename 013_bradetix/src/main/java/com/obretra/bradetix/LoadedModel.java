package com.obretra.bradetix;

import java.util.Set;

/**
 * A model the server has loaded: the name of its file in the server's cache, and the names of its
 * textures.
 */
public class LoadedModel {
    private final String fileName;
    private final Set<String> modelNames;

    public LoadedModel(String fileName, Set<String> modelNames) {
        this.fileName = fileName;
        this.modelNames = modelNames;
    }

    public String getFileName() {
        return fileName;
    }

    public Set<String> getModelNames() {
        return modelNames;
    }
}
