package com.obretra.bradetix;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The client's settings (on the Forge config): whether the model key opens the model select
 * screen (else the settings screen), whether a roulette pick is told in chat.
 */
public final class ModelConfig implements java.io.Serializable {
    public static final ForgeConfigSpec.BooleanValue USE_MODEL_SELECT_SCREEN = ConfigHolder.BUILDER.define("useModelSelectScreen", true);

    /** Whether a roulette pick is told in chat: the Forge versions' one value (ClientConfig2). */
    public static final ForgeConfigSpec.BooleanValue showPlayMessage = ClientConfig2.showPlayMessage;

    // The Forge 1.19 form (006): a geometry of a model file (JSON): its bones, cape and description.
    @com.google.gson.annotations.SerializedName("bones")
    private BoneDefinition[] bones;
    @com.google.gson.annotations.SerializedName("cape")
    private String cape;
    @com.google.gson.annotations.SerializedName("description")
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
