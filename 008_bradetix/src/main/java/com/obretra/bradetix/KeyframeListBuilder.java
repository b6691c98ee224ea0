/*
 * Turns an ordered list of layer transforms into keyframes, one per transform. Each keyframe is
 * built by an interpolator taken from its own transform or from the one before it, and the result
 * is returned as a list wrapper over the array.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

public class KeyframeListBuilder {

    public static List<Keyframe> buildKeyframes(LayerTransform[] layerTransforms, boolean z) {
        return buildKeyframes(ReferenceArrayList.wrap(layerTransforms), z);
    }

    public static List<Keyframe> buildKeyframes(List<LayerTransform> transforms, boolean rebuild) {
        Keyframe[] frames;
        // Every transform is rebuilt before any keyframe is built, because each builder receives
        // the whole list and an index.
        for (LayerTransform t : transforms) {
            t.rebuild(rebuild);
        }

        frames = new Keyframe[transforms.size()];
        for (int i = 0; i < transforms.size(); i++) {
            LayerTransform c = transforms.get(i);
            KeyFrameBuilder b;
            // A non-SMOOTH transform after the first uses its predecessor's interpolator. For
            // example, interpolators [SMOOTH, X, Y] build with SMOOTH, SMOOTH and X.
            if (c.getInterpolator() != KeyFrameBuilder.SMOOTH && i != 0) {
                b = transforms.get(i - 1).getInterpolator();
            } else {
                b = c.getInterpolator();
            }
            frames[i] = b.buildKeyFrame(transforms, i);
        }

        return ReferenceArrayList.wrap(frames);
    }
}
