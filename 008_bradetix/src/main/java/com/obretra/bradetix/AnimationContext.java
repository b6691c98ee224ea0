/*
 * Bundles what an animation pass reads: the MeshData exposed as the controller, name-keyed maps of
 * ModelDefinition variables and MolangFunction functions, a class_1044 instance, and an
 * AnimationEvent consumer. Every field is final and set once in the constructor, and the getters
 * return those same references. Changes made through a returned map are therefore seen by every
 * holder of this context.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;

import java.util.function.Consumer;

import net.minecraft.class_1044;

public class AnimationContext {

    private final MeshData controller;

    private final Object2ReferenceMap<String, ModelDefinition> molangVariables;

    private final Object2ReferenceMap<String, MolangFunction> molangFunctions;

    private final class_1044 textureManager;

    private final Consumer<AnimationEvent> eventHandler;

    public AnimationContext(MeshData meshData, Object2ReferenceMap<String, ModelDefinition> object2ReferenceMap, Object2ReferenceMap<String, MolangFunction> object2ReferenceMap2, class_1044 textureManager2, SetterContext setterContext) {
        this.controller = meshData;
        this.molangVariables = object2ReferenceMap;
        this.molangFunctions = object2ReferenceMap2;
        this.textureManager = textureManager2;
        // This assignment stays last because this is passed to the binder before construction
        // ends, and only the fields assigned above are set at that point.
        this.eventHandler = AnimationEventBinder.bind(this, setterContext);
    }

    public MeshData getController() {
        return this.controller;
    }

    public Object2ReferenceMap<String, ModelDefinition> getMolangVariables() {
        return this.molangVariables;
    }

    public Object2ReferenceMap<String, MolangFunction> getMolangFunctions() {
        return this.molangFunctions;
    }

    public class_1044 getTextureManager() {
        return this.textureManager;
    }

    public Consumer<AnimationEvent> getEventHandler() {
        return this.eventHandler;
    }
}
