package com.obretra.bradetix;

/**
 * A model renderer whose animation age is the world's time rather than the entity's own age.
 */
public interface GameTimeEntityModelRenderer {
}
