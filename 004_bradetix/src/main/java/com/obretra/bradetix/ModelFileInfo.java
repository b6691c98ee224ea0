/*
 * Holds a model file's name, path, description and bone entries, all set once in the constructor.
 */
package com.obretra.bradetix;

/**
 * 模型文件信息类，用于存储模型文件的基本信息
 */
public class ModelFileInfo {

    private final String name;

    private final String path;

    private final String description;

    private final ModelInfo3[] bones;

    public ModelFileInfo(final String name, final String path, final String description, final ModelInfo3[] bones) {
        this.name = name;
        this.path = path;
        this.description = description;
        this.bones = bones;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Returns the stored array itself, so a caller writing to its elements changes this object's
     * bones too.
     */
    public ModelInfo3[] getBones() {
        return this.bones;
    }
}
