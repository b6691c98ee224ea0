/*
 * Bundles three string-keyed lookup maps into one holder: raw file bytes, AnimationInfo entries,
 * and per-language string tables.
 */
package com.obretra.bradetix;

import java.util.Map;

public class AssetPack {

    private final Map<String, byte[]> files;
    private final Map<String, AnimationInfo> models;
    private final Map<String, Map<String, String>> languages;

    /**
     * Stores the given maps as they are, so the getters return the caller's own instances and
     * changes on either side are shared.
     */
    public AssetPack(Map<String, byte[]> files, Map<String, AnimationInfo> models, Map<String, Map<String, String>> languages) {
        this.files = files;
        this.models = models;
        this.languages = languages;
    }

    public Map<String, byte[]> getFiles() {
        return files;
    }

    public Map<String, AnimationInfo> getModels() {
        return models;
    }

    public Map<String, Map<String, String>> getLanguages() {
        return languages;
    }
}
