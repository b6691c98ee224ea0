/*
 * Holds a model's bone definitions, cape string and description as a Serializable bean that Gson
 * fills from JSON; the SerializedName keys fix the JSON field names, so renaming the Java fields
 * leaves the format unchanged, and any key absent from the JSON leaves its field null.
 */
package com.obretra.bradetix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelConfig implements Serializable {

    @SerializedName("bones")
    private BoneDefinition[] bones;

    @SerializedName("cape")
    private String cape;

    @SerializedName("description")
    private ModelDescription description;

    public BoneDefinition[] getBones() {
        return this.bones;
    }

    public void setBones(BoneDefinition[] boneDefinitionArr) {
        this.bones = boneDefinitionArr;
    }

    public String getCape() {
        return this.cape;
    }

    public void setCape(String str) {
        this.cape = str;
    }

    public ModelDescription getDescription() {
        return this.description;
    }

    public void setDescription(ModelDescription modelDescription) {
        this.description = modelDescription;
    }
}
