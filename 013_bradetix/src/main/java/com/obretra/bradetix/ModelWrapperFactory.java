/*
 * Chooses a ModelWrapper for a CachedModel: the one-argument wrap uses NonEntityModelWrapper
 * unless the object is also an Entity or TileEntity, then EntityModelWrapper.
 */
package com.obretra.bradetix;

import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;

public class ModelWrapperFactory {
    public static ModelWrapper wrap(CachedModel cachedModel) {
        return wrap(cachedModel, !(cachedModel instanceof Entity) && !(cachedModel instanceof TileEntity));
    }

    public static ModelWrapper wrap(CachedModel cachedModel, boolean isNonEntity) {
        return isNonEntity ? new NonEntityModelWrapper(cachedModel) : new EntityModelWrapper(cachedModel);
    }
}
