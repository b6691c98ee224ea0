/*
 * Gathers the materials, animation clip maps, hand parts, string registry, indexed groups and
 * textures of one named model. It also holds two listeners and a lock object, all built from this
 * bundle and a ModelRegistryData during construction. Every field is final, and callers read each
 * value back through a getter.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;

import java.util.function.Consumer;

import net.minecraft.client.renderer.texture.AbstractTexture;

public class RenderBundle {

    private final RenderMaterial material;
    private final RenderMaterial secondaryMaterial;
    private final Object2ReferenceMap<String, AnimationClip> primaryMap;
    private final Object2ReferenceMap<String, AnimationClip> secondaryMap;
    private final HandComponents handComponents;
    private final StringRegistryHolder stringRegistry;
    private final Object2ReferenceMap<String, IndexedEntryGroup> indexedGroups;
    private final ReferenceMap<String, ? extends AbstractTexture> textureMap;
    private final String name;
    private final AbstractTexture texture;
    private final Consumer<AbstractParrotRenderer> parrotListener;
    private final Consumer<LocalPlayerModelController> playerListener;
    private final Object lock;

    /**
     * References are stored exactly as passed, with no copying or null checks, so a null argument
     * only shows up when a caller uses that getter's result.
     */
    public RenderBundle(RenderMaterial material, RenderMaterial secondaryMaterial,
                        Object2ReferenceMap<String, AnimationClip> primaryMap,
                        Object2ReferenceMap<String, AnimationClip> secondaryMap,
                        HandComponents handComponents,
                        StringRegistryHolder stringRegistry,
                        Object2ReferenceMap<String, IndexedEntryGroup> indexedGroups,
                        ReferenceMap<String, ? extends AbstractTexture> textureMap,
                        String name, AbstractTexture texture,
                        ModelRegistryData registryData) {
        this.material = material;
        this.secondaryMaterial = secondaryMaterial;
        this.primaryMap = primaryMap;
        this.secondaryMap = secondaryMap;
        this.handComponents = handComponents;
        this.indexedGroups = indexedGroups;
        this.stringRegistry = stringRegistry;
        this.textureMap = textureMap;
        this.name = name;
        this.texture = texture;
        // These three factories run last and are handed this bundle before the constructor
        // returns. Every field assigned above is already set, but parrotListener is still null
        // during ParrotListeners.create, playerListener is still null during ArmorRegistry.bind,
        // and lock is still null during all three calls. Moving these lines above the other
        // assignments would let the factories see further null fields.
        this.parrotListener = ParrotListeners.create(this, registryData);
        this.playerListener = ArmorRegistry.bind(this, registryData);
        this.lock = EntityUtil.create(this, registryData);
    }

    public RenderMaterial getMaterial() {
        return material;
    }

    public RenderMaterial getSecondaryMaterial() {
        return secondaryMaterial;
    }

    /**
     * Returns the map held by the bundle itself, not a copy, so any change made through it is seen
     * by every other user of this bundle.
     */
    public Object2ReferenceMap<String, AnimationClip> getPrimaryMap() {
        return primaryMap;
    }

    public Object2ReferenceMap<String, AnimationClip> getSecondaryMap() {
        return secondaryMap;
    }

    public HandComponents getHandComponents() {
        return handComponents;
    }

    public StringRegistryHolder getStringRegistry() {
        return stringRegistry;
    }

    public Object2ReferenceMap<String, IndexedEntryGroup> getIndexedGroups() {
        return indexedGroups;
    }

    public ReferenceMap<String, ? extends AbstractTexture> getTextureMap() {
        return textureMap;
    }

    public String getName() {
        return name;
    }

    public AbstractTexture getTexture() {
        return texture;
    }

    public Consumer<AbstractParrotRenderer> getParrotListener() {
        return parrotListener;
    }

    public Consumer<LocalPlayerModelController> getPlayerListener() {
        return playerListener;
    }

    public Object getLock() {
        return lock;
    }
}
