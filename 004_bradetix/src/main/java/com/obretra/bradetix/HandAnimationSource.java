package com.obretra.bradetix;

import net.minecraft.class_1268;
import net.minecraft.class_1309;

/**
 * Names the animation a model plays for the item an entity holds in a hand; blank for none.
 */
@FunctionalInterface
public interface HandAnimationSource {
    String getAnimation(class_1309 entity, class_1268 hand);
}
