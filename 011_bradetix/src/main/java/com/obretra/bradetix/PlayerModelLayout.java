/*
 * Turns a ModelData's entries into named bones that all share one float array, 12 floats per
 * entry, and groups them into fixed lists. The constructor allocates the array and wraps each
 * entry's slice in a BoneView keyed by entry name. It then resolves each group list from one of
 * the definition's name-key lists. Two single bones, AllHead and ViewLocator, are looked up by
 * fixed name and may be null. The map and lists handed out are unmodifiable views; the float array
 * is handed out as is.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlayerModelLayout {
    private static final int ENTRY_SIZE = 12;
    private final Object2ReferenceMap<String, BoneTransform> partsByName;
    private final float[] transforms;
    private final ModelData definition;
    @NotNull
    private final List<BoneTransform> rootParts;
    @NotNull
    private final List<BoneTransform> headParts;
    @NotNull
    private final List<BoneTransform> bodyParts;
    @NotNull
    private final List<BoneTransform> armParts;
    @NotNull
    private final List<BoneTransform> legParts;
    @NotNull
    private final List<BoneTransform> hairParts;
    @NotNull
    private final List<BoneTransform> wingParts;
    @NotNull
    private final List<BoneTransform> accessoryParts;
    @NotNull
    private final List<BoneTransform> extraParts;
    @Nullable
    private final BoneTransform allHead;
    @Nullable
    private final BoneTransform viewLocator;

    public PlayerModelLayout(ModelData definition) {
        this.definition = definition;
        List<LayerParams> layers = definition.getEntries();
        // Entry i owns indexes i * 12 to i * 12 + 11; for five entries the array holds 60 floats
        // and entry 3 starts at 36.
        this.transforms = new float[12 * layers.size()];
        Object2ReferenceOpenHashMap<String, BoneTransform> parts = new Object2ReferenceOpenHashMap<>(layers.size());
        for (int i = 0; i < layers.size(); i++) {
            LayerParams params = layers.get(i);
            // On a duplicate name the later entry replaces the earlier one in the map; the earlier
            // slice stays allocated but can no longer be reached by name.
            parts.put(params.getName(), new BoneView(params, this.transforms, i * 12));
        }
        this.partsByName = Object2ReferenceMaps.unmodifiable(parts);
        // partsByName must be set before these calls, because resolveParts reads it.
        this.rootParts = resolveParts(definition.nameKeys);
        this.headParts = resolveParts(definition.descriptionKeys);
        this.bodyParts = resolveParts(definition.triggerKeys);
        this.armParts = resolveParts(definition.soundKeys);
        this.legParts = resolveParts(definition.tagKeys);
        this.hairParts = resolveParts(definition.parentKeys);
        this.wingParts = resolveParts(definition.childKeys);
        this.accessoryParts = resolveParts(definition.modelKeys);
        this.extraParts = resolveParts(definition.textureKeys);
        // Both fixed-name lookups give null when no entry has that name.
        this.allHead = parts.get("AllHead");
        this.viewLocator = parts.get("ViewLocator");
    }

    @NotNull
    private List<BoneTransform> resolveParts(@NotNull List<String> names) {
        ReferenceArrayList<BoneTransform> list = new ReferenceArrayList<>(names.size());
        Iterator<String> it = names.iterator();
        while (it.hasNext()) {
            // A name with no matching entry adds null, since the fastutil map returns its default
            // null on a miss; each list keeps the size and order of its names but can hold nulls.
            list.add(this.partsByName.get(it.next()));
        }
        return ReferenceLists.unmodifiable(list);
    }

    /**
     * Returns the same array given to every BoneView, not a copy.
     */
    public float[] getTransforms() {
        return this.transforms;
    }

    public Map<String, BoneTransform> getPartsByName() {
        return this.partsByName;
    }

    public ModelData getDefinition() {
        return this.definition;
    }

    @NotNull
    public List<BoneTransform> getRootParts() {
        return this.rootParts;
    }

    @NotNull
    public List<BoneTransform> getHeadParts() {
        return this.headParts;
    }

    @NotNull
    public List<BoneTransform> getBodyParts() {
        return this.bodyParts;
    }

    @NotNull
    public List<BoneTransform> getArmParts() {
        return this.armParts;
    }

    @NotNull
    public List<BoneTransform> getLegParts() {
        return this.legParts;
    }

    @NotNull
    public List<BoneTransform> getHairParts() {
        return this.hairParts;
    }

    @NotNull
    public List<BoneTransform> getWingParts() {
        return this.wingParts;
    }

    @NotNull
    public List<BoneTransform> getAccessoryParts() {
        return this.accessoryParts;
    }

    @NotNull
    public List<BoneTransform> getExtraParts() {
        return this.extraParts;
    }

    /**
     * The bone of that name, or null.
     */
    @Nullable
    public BoneTransform getBone(String name) {
        return this.partsByName.get(name);
    }

    @Nullable
    public BoneTransform getAllHead() {
        return this.allHead;
    }

    @Nullable
    public BoneTransform getViewLocator() {
        return this.viewLocator;
    }
}
