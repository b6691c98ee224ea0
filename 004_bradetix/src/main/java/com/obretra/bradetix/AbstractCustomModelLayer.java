/*
 * Base class for a renderer layer that tracks a selected texture, a base rotation and compiled
 * expression state for its current model. Each model build records the pitch and yaw of the last
 * attribute entry as the base rotation, flags the load-time expressions to run, and compiles the
 * per-frame expressions against a one-slot flag list. onSwingUpdate then runs the load-time
 * expressions once and the per-frame expressions on every call. Eased animation frames put the
 * base rotation back, let the superclass apply the frame, then add the easing angles on top.
 * Texture lookups go by name, and a missing name falls back to the first sprite.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.booleans.BooleanArrayList;
import it.unimi.dsi.fastutil.booleans.BooleanList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1044;
import net.minecraft.class_1309;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector2f;

public abstract class AbstractCustomModelLayer<T extends class_1309> extends AbstractModelEntityRenderer<T> {
    private String textureName;
    private int textureIndex;
    /**
     * Base pitch in x and yaw in y, to which easing offsets are added; both stay zero until a
     * built model has an attribute entry.
     */
    private final Vector2f rotation = new Vector2f();
    /**
     * Set on each model build and cleared by the next onSwingUpdate, so the load-time expressions
     * run once per build.
     */
    private boolean needsReload = false;
    /**
     * Compiled per-frame evaluator, or null when the model has no per-frame child, in which case
     * onSwingUpdate skips it.
     */
    private AnimationInfo cachedPart = null;
    /**
     * Shared with cachedPart: slot 0 carries the swing flag into each per-frame evaluation.
     */
    private final BooleanList visibilityFlags = new BooleanArrayList(1);
    private boolean visible = false;

    protected AbstractCustomModelLayer(T entity, boolean flag) {
        super(entity, flag);
        // Sets the list's size, not just its capacity, so the set(0, ...) in onSwingUpdate has an
        // index to write to.
        this.visibilityFlags.size(1);
    }

    @Override
    protected boolean applyAnimationFrame(FabricEntityWrapper wrapper, @NotNull FabricAnimationState animationState) {
        if (animationState.getEasing() != null && this.entity != null) {
            EasingFunction easing = animationState.getEasing();
            // Clearing the previous frame's offset first keeps it from reaching the superclass and
            // from being captured as the new base, which would make offsets pile up frame after
            // frame.
            restoreRotation();
            boolean res = super.applyAnimationFrame(wrapper, animationState);
            applyRotation(animationState, easing, res);
            return res;
        }
        return super.applyAnimationFrame(wrapper, animationState);
    }

    /**
     * Adds the easing angles, converted from degrees, to the base rotation; for example a base
     * pitch of 0.5 and an easing pitch of 90 give 0.5 + 1.5708 = 2.0708 radians.
     */
    @Deprecated
    protected void applyRotation(FabricAnimationState<AbstractPlayerAnimator> state, EasingFunction delta, boolean applied) {
        HeldItemModel model = getModelData();
        if (model == null || model.getAttributeList().isEmpty()) {
            return;
        }
        ModelAttributes attr = model.getAttributeList().get(model.getAttributeList().size() - 1);
        // When the superclass applied the frame, the angles it wrote become the new base before
        // the offset is added.
        if (applied) {
            this.rotation.set(attr.getPitch(), attr.getYaw());
        }
        attr.setPitch(this.rotation.x + ((float) Math.toRadians(delta.pitch)));
        attr.setYaw(this.rotation.y + ((float) Math.toRadians(delta.headYaw)));
    }

    // Puts the stored base rotation back on the last attribute entry.
    protected void restoreRotation() {
        HeldItemModel model = getModelData();
        if (model == null || model.getAttributeList().isEmpty()) {
            return;
        }
        ModelAttributes attr = model.getAttributeList().get(model.getAttributeList().size() - 1);
        attr.setPitch(this.rotation.x);
        attr.setYaw(this.rotation.y);
    }

    @Override
    protected HeldItemHolder<T> createState(T t) {
        return new HeldItemHolder<>(t);
    }

    /**
     * The cast holds only because createState returns a HeldItemHolder.
     */
    public HeldItemHolder<T> getState() {
        return (HeldItemHolder) super.getEntityRenderer();
    }

    public void setTextureName(String textureName) {
        this.textureName = textureName;
        updateTexture();
    }

    public void setTextures(String model, String texture) {
        markInitialized();
        // The name is stored before the model switch so that updateTexture resolves it against the
        // new model's sprites.
        this.textureName = texture;
        setModelName(model);
        updateTexture();
    }

    @Override
    protected void onModelChanged(ModelContext2 context) {
        super.onModelChanged(context);
        updateTexture();
    }

    @Override
    protected void onModelBuilt(HeldItemModel heldItemModel) {
        super.onModelBuilt(heldItemModel);
        if (heldItemModel != null && !heldItemModel.getAttributeList().isEmpty()) {
            ModelAttributes attr = heldItemModel.getAttributeList().get(heldItemModel.getAttributeList().size() - 1);
            this.rotation.set(attr.getPitch(), attr.getYaw());
        }
        // Deferred to onSwingUpdate instead of running the load-time expressions here.
        this.needsReload = true;
        List elem = getChildByName(PartKeys.PER_FRAME);
        if (elem != null) {
            this.cachedPart = PartKeys.buildEvaluator(elem, this.visibilityFlags);
        } else {
            this.cachedPart = null;
        }
    }

    @Override
    protected void onSwingUpdate(float swingProgress, boolean swing) {
        super.onSwingUpdate(swingProgress, swing);
        // Runs the load-time expressions once after the model was rebuilt
        if (this.needsReload) {
            this.needsReload = false;
            List elem = getChildByName(PartKeys.ON_LOAD);
            if (elem != null) {
                // The load-time evaluator is rebuilt on each run and gets no flag list, unlike the
                // cached per-frame one.
                applyAnimation(PartKeys.buildEvaluator(elem), true, true, null);
            }
        }
        if (this.cachedPart != null) {
            this.visibilityFlags.set(0, swing);
            applyAnimation(this.cachedPart, true, true, null);
        }
    }

    public ActionState getModelPart() {
        return getCurrentModel().getBundle().getProperties();
    }

    /**
     * Does nothing until a model is loaded. With sprites "a" and "b", the name "b" selects index
     * 1, while an unknown name "c" is rewritten to "a" with index 0.
     */
    private void updateTexture() {
        if (isModelLoaded()) {
            ImmutableIndexedMap<String, ? extends class_1044> textures = getCurrentModel().getBundle().getSprites();
            class_1044 texture = (class_1044) textures.get(this.textureName);
            if (texture != null) {
                ((TextureState) getCurrentLoad()).setTexture(texture);
                // getLayerCount reports this index.
                this.textureIndex = textures.valueList().indexOf(texture);
            } else {
                this.textureName = (String) textures.getKey(0);
                ((TextureState) getCurrentLoad()).setTexture((class_1044) textures.getValue(0));
                this.textureIndex = 0;
            }
        }
    }

    @Override
    public ModelDefinition getModelDefinition() {
        return getCurrentModel().getBundle().getPrimaryTexture();
    }

    @Override
    @Nullable
    public ModelDefinition2 getPartDefinition(String name) {
        return getCurrentModel().getBundle().getTextures().get(name);
    }

    @Override
    @Nullable
    public AnimationClip getAnimation(String boneId) {
        return getCurrentModel().getBundle().getAnimations().get(boneId);
    }

    public String getTextureName() {
        // Before the model loads, reports the first sprite's key rather than the stored name.
        return isModelLoaded() ? this.textureName : (String) getCurrentModel().getBundle().getSprites().getKey(0);
    }

    @Override
    @NotNull
    public class_2960 getModelLocation() {
        return isModelLoaded() ? (class_2960) ((TextureState) getCurrentLoad()).texture.getIdentifier().get() : ModelCache.getDefaultTexture();
    }

    @Override
    public int getLayerCount() {
        // Returns 0 until a model is loaded.
        return isModelLoaded() ? this.textureIndex : 0;
    }

    @Override
    public float getHeightScale() {
        return getCurrentModel().getMetadata().getValues().getHeight();
    }

    @Override
    public float getWidthScale() {
        return getCurrentModel().getMetadata().getValues().getScale();
    }

    public boolean isHidden() {
        return getCurrentModel().getMetadata().getValues().isHidden();
    }

    public boolean getVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public AnimationSource getEntityRenderer() {
        return getState();
    }

    /**
     * Load result that holds the cached texture entry for this layer and, optionally, entries for
     * every texture the model context references.
     */
    protected class TextureState extends AbstractModelEntityRenderer.LoadResult {
        public IdentifierProvider texture;
        private final List<IdentifierProvider> parts;
        private final int layerIndex;

        public TextureState(ModelContext2 modelContext2, boolean interpolate, boolean includeParts, boolean recreate, int layerIndex) {
            super(modelContext2, interpolate);
            // Reads the enclosing layer's current texture name and uses the bundle's fallback
            // texture when no sprite has that name.
            class_1044 texture = (class_1044) modelContext2.getBundle().getSprites().get(AbstractCustomModelLayer.this.textureName);
            this.texture = DynamicTextureCache.get(texture != null ? texture : modelContext2.getBundle().getFallbackTexture(), recreate, layerIndex);
            this.layerIndex = layerIndex;
            // Collects entries for every sprite, every model bundle's texture manager and every
            // vehicle texture, all without recreating; parts is null otherwise.
            if (includeParts) {
                this.parts = new ArrayList();
                for (class_1044 tex : modelContext2.getBundle().getSprites().values()) {
                    this.parts.add(DynamicTextureCache.get(tex, false));
                }
                for (ModelBundle2 bundle : modelContext2.getModelBundles().values()) {
                    this.parts.add(DynamicTextureCache.get(bundle.getTextureManager(), false));
                }
                for (VehicleModelData vehicle : modelContext2.getVehicleModels().values()) {
                    this.parts.add(DynamicTextureCache.get(vehicle.getTexture(), false));
                }
                return;
            }
            this.parts = null;
        }

        private void setTexture(class_1044 texture) {
            // Replaces the entry with recreate set to true, keeping the layer index chosen at
            // construction.
            this.texture = DynamicTextureCache.get(texture, true, this.layerIndex);
        }

        @Override
        public boolean isValid() {
            // Reports invalid until the cached texture has an identifier.
            return this.texture.getIdentifier().isPresent();
        }
    }
}
