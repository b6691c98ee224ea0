/*
 * Gives the root model bone and looks up optional model handles for an entity, a projectile or a
 * vehicle.
 */
package com.obretra.bradetix;

import java.util.Optional;

public interface ModelHolder {
    ModelBone getModelData();

    Optional<ModelHandle> findModel(EntityVariable<EntityWrapper<?>> entity);

    Optional<ModelHandle> findProjectileModel(EntityVariable<EntityWrapper<?>> projectile);

    Optional<ModelHandle> findVehicleModel(EntityVariable<EntityWrapper<?>> vehicle);
}
