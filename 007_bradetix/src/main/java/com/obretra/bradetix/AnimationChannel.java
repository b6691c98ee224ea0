package com.obretra.bradetix;

/**
 * An animation value computed from the entity: a float channel (rotation, position, scale part).
 */
public interface AnimationChannel extends AnimationInfo {
    float evalFloat(EntityVariable<?> instance);

    Object evalObject(EntityVariable<?> instance);
}
