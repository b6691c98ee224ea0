package com.bradetix;

import org.jetbrains.annotations.Nullable;

/**
 * A loaded model's options: its id, its definition (name, files), its main texture, its entry in
 * the model list and its player animations.
 */
public class ModelOptions {
    private final int id;
    @Nullable
    private final ModelDefinition3 definition;
    @Nullable
    private final Primary primary;
    private final ModelDefinition settings;
    private final PlayerAnimation animation;
    private final BodyState bodyState;

    public ModelOptions(int id, @Nullable ModelDefinition3 definition, @Nullable Primary primary, ModelDefinition settings,
                        PlayerAnimation animation, BodyState bodyState) {
        this.id = id;
        this.definition = definition;
        this.primary = primary;
        this.settings = settings;
        this.animation = animation;
        this.bodyState = bodyState;
    }

    public int getId() {
        return id;
    }

    @Nullable
    public ModelDefinition3 getDefinition() {
        return definition;
    }

    @Nullable
    public Primary getPrimary() {
        return primary;
    }

    public ModelDefinition getSettings() {
        return settings;
    }

    public PlayerAnimation getAnimation() {
        return animation;
    }

    /** The model's body: its opacity and scale, and whether it swims. */
    public BodyState getBodyState() {
        return bodyState;
    }

    public record BodyState(float getOpacity, float getScale, boolean isSwimming) {
    }

    /** The model's main properties: the texture it is shown with first. */
    public record Primary(String getModelType) {
    }
}
