/*
 * Groups three lists of time ranges under a name and stores the name's id from BoneIdMapper in
 * nameHash.
 */
package com.obretra.bradetix;

import java.util.List;

public class ModelPartGroup {
    public final String name;
    public final int nameHash;
    public final List<TimeRange> primaryParts;
    public final List<TimeRange> secondaryParts;
    public final List<TimeRange> tertiaryParts;

    public ModelPartGroup(String name, List<TimeRange> primaryParts, List<TimeRange> secondaryParts, List<TimeRange> tertiaryParts) {
        this.name = name;
        this.nameHash = BoneIdMapper.getId(name);
        // The lists are stored as given, so later changes to the caller's lists show here.
        this.primaryParts = primaryParts;
        this.secondaryParts = secondaryParts;
        this.tertiaryParts = tertiaryParts;
    }
}
