/*
 * Declares building a BoneTree from a ModelTree, and one GeoBone under a given parent.
 */
package com.obretra.bradetix;

public interface ModelConstructor {
    @SyncedMember
    BoneTree constructGeoModel(ModelTree modelData);

    @SyncedMember
    GeoBone constructBone(BoneNode boneData, ModelDescription modelSkeleton, GeoBone parent);
}
