package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import net.minecraft.class_1676;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * The model of a projectile: its shooter's model, with the shooter's parameters as the values its
 * animation reads.
 */
public class ClientProjectileRenderer extends AbstractModelEntityRenderer<class_1676> {

    public ClientProjectileRenderer(class_1676 entity) {
        super(entity, true);
    }

    public void setModel(String modelName, Object2FloatOpenHashMap<String> parameters) {
        setModelName(modelName);
        Int2FloatOpenHashMap values = new Int2FloatOpenHashMap(parameters.size());
        for (Object2FloatMap.Entry<String> entry : parameters.object2FloatEntrySet()) {
            values.put(IdRegistry.getOrRegisterId(entry.getKey()), entry.getFloatValue());
        }
        getAnimationHandler().setSource(new RoamingMap(values));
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
