/*
 * Immutable bundle of a string array, a RenderMaterial, model settings, a read-only variable map
 * and a DynamicTexture, set once in the constructor and exposed through getters.
 */
package com.bradetix;

public class ModelDefinition4 {
    private final String[] strings;
    private final RenderMaterial context;
    private final ModelSettings2 settings;
    private final ReadOnlyVariableMap options;
    private final DynamicTexture registry;

    public ModelDefinition4(final String[] array, final RenderMaterial viewToScreen, final ModelSettings2 settings, final ReadOnlyVariableMap options, final DynamicTexture registry) {
        this.strings = array;
        // The viewToScreen argument is what getContext returns.
        this.context = viewToScreen;
        this.settings = settings;
        this.options = options;
        this.registry = registry;
    }

    public String[] getStrings() {
        // Returns the stored array itself, so a caller's changes are seen by every holder of this
        // definition.
        return this.strings;
    }

    public RenderMaterial getContext() {
        return this.context;
    }

    public ModelSettings2 getSettings() {
        return this.settings;
    }

    public ReadOnlyVariableMap getOptions() {
        return this.options;
    }

    public DynamicTexture getRegistry() {
        return this.registry;
    }
}
