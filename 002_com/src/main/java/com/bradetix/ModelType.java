package com.bradetix;

/**
 * What kind of model a model file holds.
 */
public enum ModelType {
    PLAYER,
    VEHICLE,
    PROJECTILE
}
