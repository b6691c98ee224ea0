package com.obretra.bradetix;

/**
 * The Forge 1.16 form of ModelConstructor (006's builds the 1.19 bones): builds a model file's
 * bones into the client's AnimationData, each bone under its parent (GeoModelConstructor).
 */
public interface Forge116ModelConstructor {
    AnimationData constructGeoModel(ModelTree modelData);

    ModelBone constructBone(BoneNode boneData, ModelDescription modelContext, ModelBone parent);
}
