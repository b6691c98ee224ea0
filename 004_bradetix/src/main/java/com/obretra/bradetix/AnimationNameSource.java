package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;

/**
 * Names the animation a model plays for what an entity wears in an armor slot; blank for none.
 */
@FunctionalInterface
public interface AnimationNameSource {
    String getName(class_1309 entity, class_1304 slot);
}
