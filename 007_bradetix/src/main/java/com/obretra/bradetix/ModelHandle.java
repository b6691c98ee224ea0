package com.obretra.bradetix;

/**
 * A model a ModelHolder finds for an entity, a projectile or a vehicle.
 */
public interface ModelHandle {
}
