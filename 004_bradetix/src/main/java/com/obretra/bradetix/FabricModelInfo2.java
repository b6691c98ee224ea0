/*
 * Holds a model's enabled flag, optional display name, named property values and tag set, fixed
 * once by the constructor and read back through plain getters.
 */
package com.obretra.bradetix;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.ObjectSets;

import java.util.Map;
import java.util.Set;

import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class FabricModelInfo2 {
    private final boolean enabled;
    @Nullable
    private final class_2561 displayName;
    private final Map<String, FabricModelValue> properties;
    private final Set<String> tags;

    public FabricModelInfo2(final boolean enabled, @Nullable final Object displayName,
                      final Map<String, FabricModelValue> properties, final String[] tags) {
        this.enabled = enabled;
        // The name arrives as Object and is cast here; null is kept, but an object of any other
        // type throws ClassCastException.
        this.displayName = (class_2561) displayName;
        // Null properties become an empty map, and anything else is copied into an ImmutableMap,
        // which rejects null keys or values.
        this.properties = ((properties == null) ? Object2ReferenceMaps.emptyMap()
                : ImmutableMap.copyOf(properties));
        // Tags are copied into an ImmutableSet, so duplicates collapse: {"a", "a"} yields one
        // entry.
        this.tags = ((tags == null) ? ObjectSets.emptySet() : ImmutableSet.copyOf(tags));
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Nullable
    public class_2561 getDisplayName() {
        return displayName;
    }

    public Map<String, FabricModelValue> getProperties() {
        return properties;
    }

    public Set<String> getTags() {
        return tags;
    }
}
