package com.obretra.bradetix;

/**
 * Variables synced for an entity's model (by variable id), applied on each animation update.
 */
public interface VariableSource {
}
