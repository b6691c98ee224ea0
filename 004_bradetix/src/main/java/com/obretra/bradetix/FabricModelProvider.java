/*
 * Declares what a model provider supplies: an id and title, loading bones along with an animation
 * cache keyed by int, applying an animation state that can be skipped, visiting each bone, and
 * resetting.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;

import java.util.List;
import java.util.function.Consumer;

public interface FabricModelProvider<T extends AbstractEntityModelRenderer<?>> {

    String getId();

    String getTitle();

    void loadModels(List<ModelBone> entry, Int2ReferenceMap<List<AnimationInfo>> animationCache);

    void applyAnimation(FabricAnimationState<T> animationState, EntityVariable<FabricEntityWrapper<?>> data1, boolean skipAnimation);

    void forEachModel(Consumer<ModelBone> consumer);

    /**
     * Implementations need not override this, since the default is false.
     */
    @Deprecated
    default boolean isLegacy() {
        return false;
    }

    void reset();

}
