/*
 * Bundles a mesh, name-keyed model definitions and effects, a class_1044 value and a ModelRef
 * consumer, exposing each through a getter; no field is reassigned after construction.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;

import java.util.function.Consumer;

import net.minecraft.class_1044;

public class ActionContext {
    private final MeshData hand;
    private final Object2ReferenceMap<String, ModelDefinition> animations;
    private final Object2ReferenceMap<String, ActionEffect> effects;
    private final class_1044 textureManager;
    private final Consumer<ModelRef> callback;

    public ActionContext(MeshData meshData,
                         Object2ReferenceMap<String, ModelDefinition> animations,
                         Object2ReferenceMap<String, ActionEffect> effects,
                         class_1044 texture,
                         SetterContext setterContext) {
        this.hand = meshData;
        this.animations = animations;
        this.effects = effects;
        this.textureManager = texture;
        // This runs last so ActionBinder.bind receives this context with its other four fields
        // already set. The consumer it returns becomes the callback, and setterContext itself is
        // not stored.
        this.callback = ActionBinder.bind(this, setterContext);
    }

    public MeshData getHand() {
        return this.hand;
    }

    public Object2ReferenceMap<String, ModelDefinition> getAnimations() {
        return this.animations;
    }

    public Object2ReferenceMap<String, ActionEffect> getEffects() {
        return this.effects;
    }

    public class_1044 getTextureManager() {
        return this.textureManager;
    }

    public Consumer<ModelRef> getCallback() {
        return this.callback;
    }
}
