/*
 * Read-only bundle of animation parts grouped into named, nullable-named, plain and extra lists,
 * plus a speed scale source and a looping flag. The constructor wraps each array in an
 * unmodifiable list view, and the getters return those views directly.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.Nullable;

public class ModelLayerSet {

    /**
     * The AnimationInfo half of each pair may be null, unlike in namedParts.
     */
    private final List<Pair<String, @Nullable AnimationInfo>> nullableNamedParts;

    private final List<Pair<String, AnimationInfo>> namedParts;

    private final List<AnimationInfo> parts;

    private final List<AnimationInfo> extraParts;

    private final FloatSource speedScale;

    private final boolean looping;

    public ModelLayerSet(Pair<String, AnimationInfo>[] nullableNamedPairs,
                         Pair<String, AnimationInfo>[] namedParts,
                         AnimationInfo[] parts,
                         AnimationInfo[] extraParts,
                         FloatSource speedScale,
                         boolean looping) {

        // wrap uses the array itself as backing storage without copying. Later writes to the
        // caller's array show through these lists, even though the lists themselves reject
        // changes.
        this.nullableNamedParts = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(nullableNamedPairs));
        this.namedParts = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(namedParts));
        this.parts = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(parts));
        this.extraParts = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(extraParts));
        this.speedScale = speedScale;
        this.looping = looping;
    }

    public List<Pair<String, @Nullable AnimationInfo>> getNullableNamedParts() {
        return this.nullableNamedParts;
    }

    public List<Pair<String, AnimationInfo>> getNamedParts() {
        return this.namedParts;
    }

    public List<AnimationInfo> getParts() {
        return this.parts;
    }

    public List<AnimationInfo> getExtraParts() {
        return this.extraParts;
    }

    public FloatSource getSpeedScale() {
        return this.speedScale;
    }

    public boolean isLooping() {
        return this.looping;
    }
}
