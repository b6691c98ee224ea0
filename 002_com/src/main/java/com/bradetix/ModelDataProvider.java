/*
 * A contract for pulling animation groups, particle bone data and a layer resolver out of an
 * object, given registry data.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;

public interface ModelDataProvider<T> {
    Object2ReferenceMap<String, IndexedEntryGroup> getAnimations(T object, ModelRegistryData registryData);

    Object2ReferenceMap<String, BoneData> getParticles(T object, ModelRegistryData registryData);

    EquipmentModelResolver getLayers(T object, ModelRegistryData registryData);
}
