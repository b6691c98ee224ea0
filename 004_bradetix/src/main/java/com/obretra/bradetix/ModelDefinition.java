/*
 * Builds a fixed description of a model from animation settings, thirty-five groups of name
 * strings, three flags and preview parameters. Each name becomes an int id through IdRegistry, so
 * every group is kept as an unmodifiable IntList. Groups 0 to 12 fill the single nameIds fields,
 * and groups 13–19, 20–26 and 27–34 are gathered into three lists. Once every field is set, a
 * HeldItemModel built on this instance computes the values array, and the instance is then
 * registered with NativeCleaner.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;
import it.unimi.dsi.fastutil.ints.IntLists;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectLists;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ModelDefinition {

    @NotNull
    public final IntList nameIds3;

    @NotNull
    public final List<IntList> extraGroupsB = new ObjectArrayList<>();

    // Set from native code; released through the registered cleaner
    private long handle;

    @NotNull
    public final List<AnimationSettings> parts;

    @NotNull
    public final IntList nameIds0;

    @NotNull
    public final List<IntList> extraGroupsA = new ObjectArrayList<>();

    @NotNull
    public final IntList nameIds1;

    @NotNull
    public final IntList nameIds4;

    @NotNull
    public final IntList nameIds5;

    @NotNull
    public final List<IntList> extraGroupsC = new ObjectArrayList<>();

    @NotNull
    public final IntList nameIds6;

    @NotNull
    public final IntList nameIds7;

    @NotNull
    public final IntList nameIds8;

    @NotNull
    public final IntList nameIds9;

    @NotNull
    public final IntList nameIds10;

    @NotNull
    public final IntList nameIds11;

    @NotNull
    public final IntList nameIds12;

    @NotNull
    public final IntList nameIds2;

    public final boolean flagZero;

    public final boolean flagOne;

    public final boolean flagTwo;

    public final float @NotNull [] values;

    @NotNull
    public final PreviewParams settings;

    private static native void OOoOo0O0oOO0Ooo0oOo00oOO(long handle);

    /**
     * groups needs at least 35 entries and context at least 3, or an
     * ArrayIndexOutOfBoundsException is thrown. parts is an unmodifiable view over the wrapped
     * animations array, so later writes to that array show through it.
     */
    public ModelDefinition(AnimationSettings[] animations, String[][] groups, boolean[] context, @NotNull PreviewParams params) {
        this.parts = ObjectLists.unmodifiable(ObjectArrayList.wrap(animations));
        this.nameIds0 = toIntList(groups[0]);
        this.nameIds1 = toIntList(groups[1]);
        this.nameIds2 = toIntList(groups[2]);
        this.nameIds3 = toIntList(groups[3]);
        this.nameIds4 = toIntList(groups[4]);
        this.nameIds5 = toIntList(groups[5]);
        this.nameIds6 = toIntList(groups[6]);
        this.nameIds7 = toIntList(groups[7]);
        this.nameIds8 = toIntList(groups[8]);
        this.nameIds9 = toIntList(groups[9]);
        this.nameIds10 = toIntList(groups[10]);
        this.nameIds11 = toIntList(groups[11]);
        this.nameIds12 = toIntList(groups[12]);
        // Empty groups are skipped, so list positions do not match group numbers: if groups[13] is
        // empty and groups[14] holds names, extraGroupsA.get(0) is group 14.
        for (int i = 13; i <= 19; i++) {
            String[] g = groups[i];
            if (g.length > 0) {
                extraGroupsA.add(toIntList(g));
            }
        }
        for (int i = 20; i <= 26; i++) {
            String[] g = groups[i];
            if (g.length > 0) {
                extraGroupsB.add(toIntList(g));
            }
        }
        for (int i = 27; i <= 34; i++) {
            String[] g = groups[i];
            if (g.length > 0) {
                extraGroupsC.add(toIntList(g));
            }
        }
        this.flagZero = context[0];
        this.flagOne = context[1];
        this.flagTwo = context[2];
        this.settings = params;
        // HeldItemModel gets this before values is assigned, so it can read every field set above,
        // but values is still null at that point.
        HeldItemModel instance = new HeldItemModel(this);
        this.values = instance.computeValues();
        // Registration comes last, after the instance is fully built, and passes the handle's
        // value as it stands here together with the static native release method.
        NativeCleaner.register(this, Long.valueOf(handle), ModelDefinition::OOoOo0O0oOO0Ooo0oOo00oOO);
    }

    /**
     * Maps names to ids in order and keeps duplicates, one id per occurrence. Unknown names are
     * registered as a side effect. An empty array gives an empty list.
     */
    private IntList toIntList(String[] name) {
        IntArrayList list = new IntArrayList(name.length);
        for (String s : name) {
            list.add(IdRegistry.getOrRegisterId(s));
        }
        return IntLists.unmodifiable(list);
    }

    @NotNull
    public List<AnimationSettings> getParts() {
        return parts;
    }

    /**
     * Returns the array itself, so callers can change its elements even though the field is final.
     */
    public float @NotNull [] getValues() {
        return values;
    }
}
