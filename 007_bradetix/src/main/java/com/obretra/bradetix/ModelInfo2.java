package com.obretra.bradetix;

import org.apache.commons.lang3.StringUtils;

public class ModelInfo2 {

    private String modelName = "";
    private String texturePath = "";
    private String animationPath = "";


    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Empty or whitespace-only names count as no name, so the default "" reads as unset.
     */
    public boolean hasModelName() {
        return StringUtils.isNoneBlank(modelName);
    }

    /**
     * Never matches while no name is set, even for an equal argument; once a name is set, a null
     * argument throws.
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
}
