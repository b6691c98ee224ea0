/*
 * Model layer for one entity whose model data is looked up by a key derived from the entity's type
 * in the context's vehicle model map. The constructor registers a fixed stack of 21 named layers.
 * createLoadResult wraps the data found there in a VehicleRenderState, whose texture identifier
 * decides whether the load is valid. onModelChanged caches the same entry for the definition, part
 * and animation lookups, and onModelUnloaded clears it. isModelLoaded combines the superclass
 * check, the cached data and the validity of the current load.
 */
package com.obretra.bradetix;

import net.minecraft.class_1047;
import net.minecraft.class_1297;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FabricVehicleLayer extends AbstractModelEntityRenderer<class_1297> {

    /**
     * Null after onModelUnloaded or when the map has no entry, and the definition, part and
     * animation lookups read it without a null check, so they rely on isModelLoaded being true.
     */
    private VehicleModelData modelData;

    public FabricVehicleLayer(class_1297 class_1297Var) {
        super(class_1297Var, true);
        // Runs after the superclass constructor, so the layer stack exists as soon as the object
        // is built.
        registerAnimations();
    }

    // Eight parallel layers before and after the main vehicle layers
    private void registerAnimations() {
        // Layer names carry an underscore before the index while provider keys do not, so index 3
        // gives "vehicle.pre_parallel_3" with key "pre_parallel3".
        for (int i = 0; i < 8; i++) {
            addLayer(new ModelLayerHolder(this, "vehicle.pre_parallel_" + i, 0.0f, new NamedProviderWrapper(String.format("pre_parallel%d", Integer.valueOf(i))), true));
        }
        addLayer(new ModelLayerHolder(this, "vehicle.pre_main", 0.0f, new EmptyAnimation()));
        // These three middle layers pass 0.1 where the others pass 0.0.
        this.addLayer(new ModelLayerHolder(this, "vehicle.main", 0.1f, new MovementModeSelector()));
        addLayer(new ModelLayerHolder(this, "vehicle.move", 0.1f, new MovementResolver()));
        addLayer(new ModelLayerHolder(this, "vehicle.ride", 0.1f, new RideStateCondition()));
        addLayer(new ModelLayerHolder(this, "vehicle.post_main", 0.0f, new EmptyAnimation()));
        // Added last, so the full order is eight pre_parallel layers, the five main layers, then
        // eight parallel layers.
        for (int i2 = 0; i2 < 8; i2++) {
            addLayer(new ModelLayerHolder(this, "vehicle.parallel_" + i2, 0.0f, new NamedProviderWrapper(String.format("parallel%d", Integer.valueOf(i2))), true));
        }
    }

    @Override
    @Nullable
    protected LoadResult createLoadResult(ModelContext2 modelContext2, boolean z) {
        // Uses the same key chain as onModelChanged, so both read the same map entry. Without an
        // entry no load result is produced.
        VehicleModelData vehicleModelData = modelContext2.getVehicleModels().get(entity.method_5864().method_40124().method_40237().method_29177());
        if (vehicleModelData != null) {
            return new VehicleRenderState(modelContext2, z, vehicleModelData);
        }
        return null;
    }

    @Override
    protected void onModelChanged(ModelContext2 modelContext2) {
        this.modelData = modelContext2.getVehicleModels().get(entity.method_5864().method_40124().method_40237().method_29177());
    }

    @Override
    protected void onModelUnloaded() {
        super.onModelUnloaded();
        this.modelData = null;
    }

    @Override
    protected ModelDefinition getModelDefinition() {
        return this.modelData.getDefinition();
    }


    private static class VehicleRenderState extends LoadResult {

        private final IdentifierProvider partHolder;

        protected VehicleRenderState(ModelContext2 modelContext2, boolean z, VehicleModelData vehicleModelData) {
            super(modelContext2, z);
            // The texture is resolved through DynamicTextureCache, and its identifier may be
            // absent, which makes isValid false.
            this.partHolder = DynamicTextureCache.get(vehicleModelData.getTexture(), true);
        }

        @Override
        public boolean isValid() {
            return this.partHolder.getIdentifier().isPresent();
        }
    }

    @Override
    @NotNull
    public class_2960 getModelLocation() {
        // The cast assumes the current load came from createLoadResult. When the identifier is
        // absent, the location supplied by class_1047::method_4539 is returned instead.
        return ((VehicleRenderState) getCurrentLoad()).partHolder.getIdentifier().orElseGet(class_1047::method_4539);
    }

    @Override
    public ModelDefinition2 getPartDefinition(String str) {
        return this.modelData.getModelMap().get(str);
    }

    @Override
    @Nullable
    public AnimationClip getAnimation(String str) {
        return this.modelData.getAnimationMap().get(str);
    }

    @Override
    public boolean isModelLoaded() {
        // The checks short-circuit in order, so getCurrentLoad().isValid() is reached only when
        // the superclass reports loaded and modelData is set.
        return super.isModelLoaded() && this.modelData != null && getCurrentLoad().isValid();
    }

    @Override
    public float getWidthScale() {
        // Width and height both use the same fixed factor of 0.7.
        return 0.7f;
    }

    @Override
    public float getHeightScale() {
        return 0.7f;
    }
}
