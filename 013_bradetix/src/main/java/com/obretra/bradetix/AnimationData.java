package com.obretra.bradetix;

import java.util.List;
import java.util.Optional;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

/**
 * A built model's bones, top level first; looked up by name. Its description is the model file's
 * (GeoModelConstructor).
 */
public class AnimationData {
    public List<ModelBone> bones = new ObjectArrayList<>();
    public ModelDescription context;

    public boolean hasBone(String name) {
        return bones.stream().anyMatch(bone -> bone.getName().equals(name));
    }

    public Optional<ModelBone> getBone(String name) {
        return bones.stream().filter(bone -> bone.getName().equals(name)).findFirst();
    }
}
