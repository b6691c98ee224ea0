package com.obretra.bradetix;

import java.util.Set;

/**
 * The names of the models a player owns (may use although they need authorisation).
 */
public interface OwnedModelsCapability {
    Set<String> getModels();
}
