/*
 * Renders a projectile entity with a model whose bundle is found under the entity type's
 * identifier in the context's model bundles. The constructor builds a fixed stack of layers.
 * createLoadResult wraps the bundle's texture in a ProjectileState, and onModelChanged caches the
 * bundle for the lookup methods. onModelUnloaded clears that cache again. isModelLoaded needs both
 * the cached bundle and a texture identifier, so getModelDefinition, getPartDefinition and
 * getAnimation expect it to be true before they are called.
 */
package com.obretra.bradetix;

import net.minecraft.class_1047;
import net.minecraft.class_1676;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProjectileAnimator extends AbstractModelEntityRenderer<class_1676> {
    private ModelBundle2 modelBundle;

    public ProjectileAnimator(class_1676 projectile) {
        super(projectile, true);
        initLayers();
    }

    private void initLayers() {
        addLayer(new ModelLayerHolder(this, "projectile.pre_main", 0.0f, new EmptyAnimation()));
        addLayer(new ModelLayerHolder(this, "projectile.main", 0.1f, new ProjectileStateSelector()));
        addLayer(new ModelLayerHolder(this, "projectile.post_main", 0.0f, new EmptyAnimation()));

        // Adds eight more layers, projectile.parallel_0 through projectile.parallel_7, each backed
        // by a provider named parallel0 through parallel7.
        for (int i = 0; i < 8; i++) {
            String name = "projectile.parallel_" + i;
            String layerName = String.format("parallel%d", i);
            addLayer(new ModelLayerHolder(this, name, 0.0f, new NamedProviderWrapper(layerName), true));
        }
    }

    @Override
    @Nullable
    protected AbstractModelEntityRenderer.LoadResult createLoadResult(ModelContext2 context, boolean ready) {
        // A result is made only when not yet ready and a bundle exists for this entity type; in
        // every other case this returns null.
        if (!ready) {
            class_2960 modelId = entity.method_5864().method_40124().method_40237().method_29177();
            ModelBundle2 bundle = (ModelBundle2) context.getModelBundles().get(modelId);
            if (bundle != null) {
                return new ProjectileState(context, false, bundle);
            }
        }
        return null;
    }

    @Override
    protected void onModelChanged(ModelContext2 context) {
        class_2960 modelId = entity.method_5864().method_40124().method_40237().method_29177();
        modelBundle = (ModelBundle2) context.getModelBundles().get(modelId);
    }

    @Override
    protected void onModelUnloaded() {
        super.onModelUnloaded();
        modelBundle = null;
    }

    @Override
    protected ModelDefinition getModelDefinition() {
        return modelBundle.getModel();
    }

    @Override
    @NotNull
    public class_2960 getModelLocation() {
        // Falls back to class_1047.method_4539 while the texture has no identifier.
        return (class_2960) ((ProjectileState) getCurrentLoad()).texture.getIdentifier().orElseGet(class_1047::method_4539);
    }

    @Override
    public ModelDefinition2 getPartDefinition(String name) {
        return modelBundle.getLocators().get(name);
    }

    @Nullable
    @Override
    public AnimationClip getAnimation(String name) {
        return modelBundle.getAnimations().get(name);
    }

    @Override
    public boolean isModelLoaded() {
        // The last check calls ProjectileState.isValid, which needs the texture identifier to be
        // present.
        return super.isModelLoaded() && modelBundle != null && getCurrentLoad().isValid();
    }

    @Override
    public float getWidthScale() {
        return 0.7f;
    }

    @Override
    public float getHeightScale() {
        return 0.7f;
    }

    private static class ProjectileState extends AbstractModelEntityRenderer.LoadResult {
        private final IdentifierProvider texture;

        protected ProjectileState(ModelContext2 context, boolean ready, ModelBundle2 bundle) {
            super(context, ready);
            // The texture lookup happens once, when the load state is created.
            texture = DynamicTextureCache.get(bundle.getTextureManager(), true);
        }

        @Override
        public boolean isValid() {
            return texture.getIdentifier().isPresent();
        }
    }
}
