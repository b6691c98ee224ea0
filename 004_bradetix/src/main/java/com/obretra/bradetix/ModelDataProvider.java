/*
 * Supplies model data and, for a given target, an optional scale, offset and rotation; an empty
 * Optional means no value.
 */
package com.obretra.bradetix;

import java.util.Optional;

public interface ModelDataProvider {

    ModelData getModelData();

    Optional<ScaledVector3f> getScale(ActionTarget<EntityWrapper<?>> modelSettings);

    Optional<ScaledVector3f> getOffset(ActionTarget<EntityWrapper<?>> modelSettings);

    Optional<ScaledVector3f> getRotation(ActionTarget<EntityWrapper<?>> modelSettings);
}
