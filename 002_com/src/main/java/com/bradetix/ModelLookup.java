package com.bradetix;

import java.util.Optional;

/**
 * Interface for querying models from the manager.
 */
public interface ModelLookup {

    ModelPartNode getSource();

    /**
     * Every lookup returns an Optional, so callers must handle a missing handler.
     */
    Optional<ModelHandler> findByKey(EntityHolder<Animation<?>> entity);

    Optional<ModelHandler> findByName(EntityHolder<Animation<?>> entity);

    Optional<ModelHandler> findByPath(EntityHolder<Animation<?>> entity);

}
