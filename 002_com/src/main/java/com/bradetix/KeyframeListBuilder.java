/*
 * Turns animation states into one keyframe per state. Every state is first updated with the pause
 * flag, then each keyframe is built by a keyframe type taken from that state or the state before
 * it.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

public class KeyframeListBuilder {

    public static List<Keyframe> buildKeyframes(AnimationState2[] states, boolean isPaused) {
        return buildKeyframes(ReferenceArrayList.wrap(states), isPaused);
    }

    public static List<Keyframe> buildKeyframes(List<AnimationState2> states, boolean isPaused) {
        // All states are updated before any keyframe is built, because each builder receives the
        // whole list and may read neighbouring states.
        for (var st : states) {
            st.update(isPaused);
        }
        Keyframe[] keyframes = new Keyframe[states.size()];
        for (int i = 0; i < states.size(); i++) {
            var state = states.get(i);
            // A ROOT state or the first state uses its own source, and any other state uses its
            // predecessor's source. For example, sources [ROOT, A, B] build with ROOT, ROOT, A.
            var kfType = state.getSource() == KeyframeType.ROOT || i == 0 ? state.getSource() : states.get(i - 1).getSource();
            keyframes[i] = kfType.buildKeyFrame(states, i);
        }
        return ReferenceArrayList.wrap(keyframes);
    }
}
