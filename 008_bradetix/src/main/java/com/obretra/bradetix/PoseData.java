/*
 * Holds a named pose with three keyframe lists, stored as the given references, plus an integer id
 * computed once from the name.
 */
package com.obretra.bradetix;

import java.util.List;

public class PoseData {

    public final String name;

    // Id of the name as given by BoneIdMapper
    public final int hash;

    public final List<Keyframe> primaryParts;

    public final List<Keyframe> secondaryParts;

    public final List<Keyframe> tertiaryParts;


    public PoseData(String name, List<Keyframe> primaryParts, List<Keyframe> secondaryParts, List<Keyframe> tertiaryParts) {
        this.name = name;
        this.hash = BoneIdMapper.getId(name);
        this.primaryParts = primaryParts;
        this.secondaryParts = secondaryParts;
        this.tertiaryParts = tertiaryParts;
    }
}
