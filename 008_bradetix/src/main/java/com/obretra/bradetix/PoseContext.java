/*
 * Bundles the model root, parts, effects, info, settings and two name-to-value maps so that pose
 * code can pass them as one object. The fields are final, but the arrays and maps are stored and
 * returned by reference. Changes made through a getter are therefore seen by every holder of the
 * same context.
 */
package com.obretra.bradetix;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class PoseContext {

    private final ModelRoot root;

    private final ModelPart[] parts;

    private final PoseEffect[] effects;

    private final PoseInfo info;

    /**
     * Nothing in the constructor checks this annotation at runtime.
     */
    @NotNull
    private final PoseSettings settings;

    private final Map<String, PoseValue> variables;

    private final Map<String, PoseValue> overrides;

    public PoseContext(
        ModelRoot root, ModelPart[] parts,
        PoseEffect[] effects, PoseInfo info,
        @NotNull PoseSettings settings,
        Map<String, PoseValue> variables,
        Map<String, PoseValue> overrides
    ) {
        this.root = root;
        this.parts = parts;
        this.effects = effects;
        this.info = info;
        this.settings = settings;
        this.variables = variables;
        this.overrides = overrides;
    }

    public ModelRoot getRoot() {
        return root;
    }

    public ModelPart[] getParts() {
        return parts;
    }

    public PoseEffect[] getEffects() {
        return effects;
    }

    public PoseInfo getInfo() {
        return info;
    }

    public Map<String, PoseValue> getVariables() {
        return variables;
    }

    public Map<String, PoseValue> getOverrides() {
        return overrides;
    }

    @NotNull
    public PoseSettings getSettings() {
        return settings;
    }

}
