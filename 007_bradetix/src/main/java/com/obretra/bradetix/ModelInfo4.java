package com.obretra.bradetix;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * One entry of the model list the server announces (ModelSyncManager.getModelInfos, by name): the
 * model's name, its resource path, its revision, the index texture it may bring and extra data.
 */
public class ModelInfo4 {
    private final String name;
    private final String path;
    private final String revision;
    @Nullable
    private final ModelIndexEntry indexEntry;
    @Nullable
    private final Map<String, Map<String, String>> extra;

    public ModelInfo4(String name, String path, String revision, @Nullable ModelIndexEntry indexEntry, @Nullable Map<String, Map<String, String>> extra) {
        this.name = name;
        this.path = path;
        this.revision = revision;
        this.indexEntry = indexEntry;
        this.extra = extra;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getRevision() {
        return revision;
    }

    @Nullable
    public ModelIndexEntry getIndexEntry() {
        return indexEntry;
    }

    @Nullable
    public Map<String, Map<String, String>> getExtra() {
        return extra;
    }

    /**
     * The pack's id: its name, under which the store keeps it and its icon is registered.
     */
    public String getId() {
        return name;
    }

    /**
     * The list brings no description of its own; a localized one comes from the extra data.
     */
    public String getDescription() {
        return "";
    }
}
