package com.bradetix;

import com.obretra.bradetix.ImmutableIndexedMap;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.renderer.texture.AbstractTexture;

public class ModelData {
    private final String name;
    private final double startTime;
    private final double endTime;
    private final double speed;
    private final double weight;
    private final double[] keyframes;

    public ModelData(String name, double startTime, double endTime, double speed, double weight, double[] keyframes){
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.speed = speed;
        this.weight = weight;
        this.keyframes = keyframes;
    }

    public String getName() {
        return name;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Double getStartTime(){
        return startTime;
    }

    public Double getEndTime(){
        return endTime;
    }

    public Double getSpeed(){
        return speed;
    }

    public Double getWeight(){
        return weight;
    }

    /**
     * Returns the stored array itself, so changes made through it are seen by this object.
     */
    public double[] getKeyframes(){
        return keyframes;
    }

    // A loaded player model's part maps, as ModelBuilder builds them: the body and arm meshes, the
    // animations by name (the body's and the first-person arm's), the hand controllers, the variables
    // and textures, and the model's tables.
    private RenderMaterial body;
    private RenderMaterial arm;
    private Map<String, BoneData> animations;
    private Map<String, BoneData> armAnimations;
    private HandComponents hands;
    private StringRegistryHolder armNames;
    private Map<String, MolangEvaluator> variables;
    private ImmutableIndexedMap<String, AbstractTexture> textureMap;
    private String defaultTextureName;
    private AbstractTexture defaultTexture;
    private ModelRegistryData registryData;
    private final Map<String, IndexedEntryGroup> boneTargets = new Object2ReferenceOpenHashMap<>();

    @SuppressWarnings("unchecked")
    public ModelData(RenderMaterial body, RenderMaterial arm, Map<String, BoneData> animations, Map<String, BoneData> armAnimations,
                     HandComponents hands, StringRegistryHolder armNames, Map<String, MolangEvaluator> variables,
                     ImmutableIndexedMap<String, ? extends AbstractTexture> textureMap, String defaultTextureName,
                     AbstractTexture defaultTexture, ModelRegistryData registryData) {
        this(null, 0, 0, 0, 0, null);
        this.body = body;
        this.arm = arm;
        this.animations = animations;
        this.armAnimations = armAnimations;
        this.hands = hands;
        this.armNames = armNames;
        this.variables = variables;
        this.textureMap = (ImmutableIndexedMap<String, AbstractTexture>) textureMap;
        this.defaultTextureName = defaultTextureName;
        this.defaultTexture = defaultTexture;
        this.registryData = registryData;
    }

    /** The body's mesh. */
    public RenderMaterial getResourceManager() {
        return body;
    }

    /** The body's animations by name. */
    public Map<String, BoneData> getLoader() {
        return animations;
    }

    /** The first-person arm's animations by name. */
    public Map<String, BoneData> getModelMap() {
        return armAnimations;
    }

    /** The first-person arm's mesh. */
    public RenderMaterial getRenderMaterial() {
        return arm;
    }

    /** The names of the first-person arm's parts. */
    public StringRegistryHolder getCache() {
        return armNames;
    }

    public HandComponents getAnimationMap() {
        return hands;
    }

    public ImmutableIndexedMap<String, AbstractTexture> getTextureMap() {
        return textureMap;
    }

    public List<AbstractTexture> getTextureList() {
        return textureMap.valueList();
    }

    public AbstractTexture getDefaultTexture() {
        return defaultTexture;
    }

    public Map<String, IndexedEntryGroup> getBoneTargets() {
        return boneTargets;
    }

    /** Sets up a player renderer's animation layers for this model (they come with the native model; none here). */
    public Consumer<EntityAnimator<?>> getInitializer() {
        return animator -> {
        };
    }
}
