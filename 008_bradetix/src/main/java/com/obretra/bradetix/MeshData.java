/*
 * Holds one mesh's parts, many integer id lists and flags, all set once in the constructor. Each
 * string id group becomes an unmodifiable int list through IdMapper, three flags are read,
 * matrixData is built from this instance via ItemRenderData, and the native handle is then passed
 * to NativeLoader. idGroups needs at least 35 entries and flags at least 3; groups 13 to 34 go
 * into three lists with empty groups dropped.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;
import it.unimi.dsi.fastutil.ints.IntLists;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectLists;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MeshData {
    @NotNull
    public final List<ModelPart> parts;
    @NotNull
    public final IntList vertexIndices;
    @NotNull
    public final List<IntList> group1Indices = new ObjectArrayList<>();
    @NotNull
    public final IntList faceIndices;
    @NotNull
    public final List<IntList> group2Indices = new ObjectArrayList<>();
    @NotNull
    public final List<IntList> group3Indices = new ObjectArrayList<>();
    @NotNull
    public final IntList normalIndices;
    @NotNull
    public final IntList uvIndices;
    @NotNull
    public final IntList colorIndices;
    @NotNull
    public final IntList boneIndices;
    @NotNull
    public final IntList materialIndices;
    @NotNull
    public final IntList lightIndices;
    @NotNull
    public final IntList lineIndices;
    @NotNull
    public final IntList tangentIndices;
    @NotNull
    public final IntList weightIndices;
    @NotNull
    public final IntList jointIndices;
    @NotNull
    public final IntList morphIndices;
    public final boolean hasTexture;
    public final boolean hasNormals;
    public final boolean hasColors;
    @NotNull
    public final ModelInfo modelInfo;
    public final float @NotNull [] matrixData;
    private final long nativeHandle;
    /**
     * Kept as given, not copied, so later changes by the caller show through isVisible.
     */
    private final boolean[] visibility;

    public MeshData(ModelPart[] partArray, String[][] idGroups, boolean[] flags, @NotNull ModelInfo modelInfo, boolean[] visibility, long handle) {
        // The list is backed by partArray itself and blocks edits through the list, but writes to
        // the array still show.
        this.parts = ObjectLists.unmodifiable(ObjectArrayList.wrap(partArray));
        this.vertexIndices = parseIds(idGroups[0]);
        this.faceIndices = parseIds(idGroups[1]);
        this.normalIndices = parseIds(idGroups[2]);
        this.uvIndices = parseIds(idGroups[3]);
        this.colorIndices = parseIds(idGroups[4]);
        this.boneIndices = parseIds(idGroups[5]);
        this.materialIndices = parseIds(idGroups[6]);
        this.lightIndices = parseIds(idGroups[7]);
        this.lineIndices = parseIds(idGroups[8]);
        this.tangentIndices = parseIds(idGroups[9]);
        this.weightIndices = parseIds(idGroups[10]);
        this.jointIndices = parseIds(idGroups[11]);
        this.morphIndices = parseIds(idGroups[12]);

        // Groups 13 to 19 (seven) fill group1Indices; empty ones are skipped, so positions shift,
        // e.g. if group 14 is empty, group 15 lands at position 1.
        for (int i = 13; i <= 19; i++) {
            String[] data = idGroups[i];
            if (data.length > 0) {
                this.group1Indices.add(parseIds(data));
            }
        }

        // Groups 20 to 26, seven in all, feed group2Indices with the same skipping of empty
        // groups.
        for (int i = 20; i <= 26; i++) {
            String[] data = idGroups[i];
            if (data.length > 0) {
                this.group2Indices.add(parseIds(data));
            }
        }

        // Groups 27 to 34, eight in all, feed group3Indices.
        for (int i = 27; i <= 34; i++) {
            String[] data = idGroups[i];
            if (data.length > 0) {
                this.group3Indices.add(parseIds(data));
            }
        }

        this.hasTexture = flags[0];
        this.hasNormals = flags[1];
        this.hasColors = flags[2];
        this.nativeHandle = handle;
        this.visibility = visibility;
        this.modelInfo = modelInfo;
        // Runs after every other field is assigned, so ItemRenderData finds them filled in when
        // given this.
        this.matrixData = new ItemRenderData(this).build();
        // Comes last, once every field is set; the handle is boxed and passed with the static
        // native callback.
        NativeLoader.load(this, Long.valueOf(handle), MeshData::OoOo0OooO0OOO0Oo00000o00);
    }

    /**
     * Ids map in order, so position i holds the mapping of ids[i]; an empty array gives an empty
     * list, and the result can't be modified.
     */
    private IntList parseIds(String[] ids) {
        IntArrayList list = new IntArrayList(ids.length);

        for (String id : ids) {
            list.add(IdMapper.map(id));
        }

        return IntLists.unmodifiable(list);
    }

    private static native void OoOo0OooO0OOO0Oo00000o00(long handle);

    @NotNull
    public List<ModelPart> getParts() {
        return this.parts;
    }

    public float @NotNull [] getMatrixData() {
        return this.matrixData;
    }

    /**
     * i must lie within the visibility array given to the constructor, else
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public boolean isVisible(int i) {
        return this.visibility[i];
    }
}
