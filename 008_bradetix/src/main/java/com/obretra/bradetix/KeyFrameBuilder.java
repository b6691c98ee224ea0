/*
 * Turns a list of LayerTransform entries into one keyframe per index, with LINEAR building from
 * two entries and SMOOTH from up to four neighbours. Index 0 always gets a LerpedVector3fProvider
 * built from the first entry. Every later index spans from the previous entry's base X to the
 * current one.
 */
package com.obretra.bradetix;

import java.util.List;

public interface KeyFrameBuilder {

    Keyframe buildKeyFrame(List<LayerTransform> sequence, int currentIndex);

    KeyFrameBuilder LINEAR = KeyFrameBuilder::buildLinear;

    KeyFrameBuilder SMOOTH = KeyFrameBuilder::buildSmooth;

    /**
     * Throws IndexOutOfBoundsException on an empty list, because it reads element 0
     * unconditionally.
     */
    static LerpedVector3fProvider buildFirst(List<LayerTransform> sequence) {
        LayerTransform first = sequence.get(0);
        return new LerpedVector3fProvider(
           first.getBaseX(),
           first.getPositiveSequence(),
           first.getNegativeSequence()
        );
    }

    static Keyframe buildLinear(List<LayerTransform> sequence, int currentIndex) {
        if (currentIndex == 0) {
            return buildFirst(sequence);
        }
        LayerTransform prev = sequence.get(currentIndex - 1);
        LayerTransform current = sequence.get(currentIndex);
        // The start is the previous base X and the second argument is the gap, so prev 2.0 and
        // current 5.0 give start 2.0 and gap 3.0.
        return new LinearKeyframe(
            prev.getBaseX(),
            current.getBaseX() - prev.getBaseX(),
            prev.getNegativeSequence(),
            current.getPositiveSequence(),
            current.getNegativeSequence()
        );
    }

    static Keyframe buildSmooth(List<LayerTransform> sequence, int currentIndex) {
        if (currentIndex == 0) {
            return buildFirst(sequence);
        }
        // Neighbour indices are clamped to the list, so at index 1 prevPrev is entry 0, the same
        // as prev, and at the last index next is the current entry.
        LayerTransform prevPrev = sequence.get(Math.max(0, currentIndex - 2));
        LayerTransform prev = sequence.get(currentIndex - 1);
        LayerTransform current = sequence.get(currentIndex);
        LayerTransform next = sequence.get(Math.min(sequence.size() - 1, currentIndex + 1));
        return new InterpolatedKeyframe(
            prev.getBaseX(),
            current.getBaseX() - prev.getBaseX(),
            prevPrev.getNegativeSequence(),
            prev.getNegativeSequence(),
            current.getPositiveSequence(),
            next.getPositiveSequence(),
            current.getNegativeSequence()
        );
    }

}
