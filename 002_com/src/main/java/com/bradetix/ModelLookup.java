/*
 * Lookup contract offering a source node and three finders that each take an entity holder and
 * return an optional handler.
 */
package com.bradetix;

import java.util.Optional;

/**
 * Interface for querying models from the manager.
 */
public interface ModelLookup {

    ModelPartNode getSource();

    Optional<ModelHandler> findByKey(EntityHolder<ModelLoader2<?>> entity);

    Optional<ModelHandler> findByName(EntityHolder<ModelLoader2<?>> entity);

    Optional<ModelHandler> findByPath(EntityHolder<ModelLoader2<?>> entity);

}
