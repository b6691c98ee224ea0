package com.obretra.bradetix;

import java.util.Set;

/**
 * The names of the models a player starred.
 */
public interface StarredModelsCapability {
    Set<String> getModels();
}
