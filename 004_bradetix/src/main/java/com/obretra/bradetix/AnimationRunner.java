package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * The model of an entity that is neither a player nor a projectile (a ridden vehicle): its rider's
 * model, with the parameters the server sent as the values its animation reads.
 */
public class AnimationRunner extends AbstractModelEntityRenderer<class_1297> {
    private boolean enabled = true;

    public AnimationRunner(class_1297 entity) {
        super(entity, true);
    }

    public void setAnimatable(String modelName) {
        setModelName(modelName);
    }

    public void setBoneScales(Int2FloatOpenHashMap boneScales) {
        getAnimationHandler().setSource(new RoamingMap(boneScales));
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public class_2960 getModelLocation() {
        return ModelCache.getDefaultTexture();
    }

    @Override
    public float getWidthScale() {
        return getCurrentModel().getMetadata().getValues().getScale();
    }

    @Override
    public float getHeightScale() {
        return getCurrentModel().getMetadata().getValues().getHeight();
    }

    @Override
    @Nullable
    public ModelDefinition2 getPartDefinition(String partName) {
        return getCurrentModel().getBundle().getTextures().get(partName);
    }

    @Override
    protected LoadResult createLoadResult(ModelContext2 model, boolean isDefaultModel) {
        return new LoadResult(model, isDefaultModel);
    }

    @Override
    protected ModelDefinition getModelDefinition() {
        return getCurrentModel().getBundle().getPrimaryTexture();
    }
}
