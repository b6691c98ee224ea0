/*
 * Maps an animatable of type E to its animation file location.
 */
package com.obretra.bradetix;

import net.minecraft.util.ResourceLocation;

public interface AnimationFileSource<E> {
    @ClientOnly
    ResourceLocation getAnimationFileLocation(E animatable);
}
