package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.Nullable;

/**
 * Groups one layer's evaluators with its speed source and looping flag. In nullableNamedParts, the
 * evaluator half of a pair may be null.
 */
public class ModelLayerSet {

    private final List<Pair<String, @Nullable MolangEvaluator2>> nullableNamedParts;

    private final List<Pair<String, MolangEvaluator2>> namedParts;

    private final List<MolangEvaluator2> parts;

    private final List<MolangEvaluator2> extraParts;

    private final FloatSource speedScale;

    private final boolean looping;

    public ModelLayerSet(Pair<String, MolangEvaluator2>[] nullableNamedPairs,
                         Pair<String, MolangEvaluator2>[] namedParts,
                         MolangEvaluator2[] parts,
                         MolangEvaluator2[] extraParts,
                         FloatSource speedScale,
                         boolean looping) {

        // wrap uses each array directly, so later writes to the arrays show through these lists;
        // the lists themselves reject changes.
        this.nullableNamedParts = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(nullableNamedPairs));
        this.namedParts = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(namedParts));
        this.parts = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(parts));
        this.extraParts = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(extraParts));
        this.speedScale = speedScale;
        this.looping = looping;
    }

    public List<Pair<String, @Nullable MolangEvaluator2>> getNullableNamedParts() {
        return this.nullableNamedParts;
    }

    public List<Pair<String, MolangEvaluator2>> getNamedParts() {
        return this.namedParts;
    }

    public List<MolangEvaluator2> getParts() {
        return this.parts;
    }

    public List<MolangEvaluator2> getExtraParts() {
        return this.extraParts;
    }

    public FloatSource getSpeedScale() {
        return this.speedScale;
    }

    public boolean isLooping() {
        return this.looping;
    }
}
