/*
 * Immutable description of a model: its layers, nine key lists, three flags, settings and
 * precomputed transforms. The constructor unpacks parameters rows 0 to 8 and flags 0 to 2 by
 * position, so shorter arrays throw. It then derives transforms from the filled-in instance and
 * registers it last.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectLists;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 模型定义
 */
public class ModelDefinition {

    @NotNull
    public final List<LayerParams> entries;

    @NotNull
    public final List<String> nameKeys;

    @NotNull
    public final List<String> descriptionKeys;

    @NotNull
    public final List<String> triggerKeys;

    @NotNull
    public final List<String> soundKeys;

    @NotNull
    public final List<String> tagKeys;

    @NotNull
    public final List<String> parentKeys;

    @NotNull
    public final List<String> childKeys;

    @NotNull
    public final List<String> modelKeys;

    @NotNull
    public final List<String> textureKeys;

    public final boolean isSlim;

    public final boolean hasEmissive;

    public final boolean hasArmor;

    @NotNull
    public final ModelSettings settings;

    public final float @NotNull [] transforms;

    private long cacheStamp;

    public ModelDefinition(LayerParams[] layers, String[][] parameters, boolean[] flags, @NotNull ModelSettings settings) {
        // ObjectArrayList.wrap uses the given array as backing storage, and the unmodifiable view
        // blocks writes through the list. Later changes to the caller's arrays therefore still
        // show in these lists.
        this.entries = ObjectLists.unmodifiable(ObjectArrayList.wrap(layers));
        this.nameKeys = ObjectLists.unmodifiable(ObjectArrayList.wrap(parameters[0]));
        this.descriptionKeys = ObjectLists.unmodifiable(ObjectArrayList.wrap(parameters[1]));
        this.triggerKeys = ObjectLists.unmodifiable(ObjectArrayList.wrap(parameters[2]));
        this.soundKeys = ObjectLists.unmodifiable(ObjectArrayList.wrap(parameters[3]));
        this.tagKeys = ObjectLists.unmodifiable(ObjectArrayList.wrap(parameters[4]));
        this.parentKeys = ObjectLists.unmodifiable(ObjectArrayList.wrap(parameters[5]));
        this.childKeys = ObjectLists.unmodifiable(ObjectArrayList.wrap(parameters[6]));
        this.modelKeys = ObjectLists.unmodifiable(ObjectArrayList.wrap(parameters[7]));
        this.textureKeys = ObjectLists.unmodifiable(ObjectArrayList.wrap(parameters[8]));
        this.isSlim = flags[0];
        this.hasEmissive = flags[1];
        this.hasArmor = flags[2];
        this.settings = settings;
        // Runs after every list, flag and the settings are set, so the PlayerModelLayout built
        // from this instance sees them filled in.
        this.transforms = new PlayerModelLayout(this).getTransforms();
        // Registration comes last, once transforms is set, so the registry receives a fully built
        // instance.
        ModelRegistry2.register(this, ModelDefinition::OoOoOOO00OoOo00oooOoo00);
    }

    @NotNull
    public List<LayerParams> getEntries() {
        return this.entries;
    }

    /**
     * Returns the stored array itself, so a caller's writes change the transforms every other user
     * sees.
     */
    public float @NotNull [] getTransforms() {
        return this.transforms;
    }

    private native void OoOoOOO00OoOo00oooOoo00();
}
