/*
 * Holds one model's name, texture path and animation path as mutable strings that start empty
 * rather than null, plus an insertion-ordered map of named entries filled through put. getEntries
 * hands back the live map, so callers can change it directly.
 */
package com.obretra.bradetix;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ModelInfo2 {

    private String modelName = "";
    private String texturePath = "";
    private String animationPath = "";

    /**
     * The Forge 1.19 form (006): a model's animations by name, as read from its animation files.
     */
    private final Map<String, Object> entries = new LinkedHashMap<>();


    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * isNoneBlank treats empty and whitespace-only names as unset, so a name of spaces counts as
     * absent.
     */
    public boolean hasModelName() {
        return StringUtils.isNoneBlank(modelName);
    }

    /**
     * An unset name never matches; otherwise the comparison is exact, so case and surrounding
     * spaces matter.
     */
    public boolean isModelName(String modelName) {
        return hasModelName() && modelName.equals(this.modelName);
    }

    public String getTexturePath() {
        return texturePath;
    }

    public String getAnimationPath() {
        return animationPath;
    }

    public void setTexturePath(String texturePath) {
        this.texturePath = texturePath;
    }

    public void setAnimationPath(String animationPath) {
        this.animationPath = animationPath;
    }

    public Map<String, Object> getEntries() {
        return entries;
    }

    public void put(String name, Object value) {
        entries.put(name, value);
    }
}
