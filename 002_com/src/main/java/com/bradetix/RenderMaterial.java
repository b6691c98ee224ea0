/*
 * Builds an immutable material from part configs and groups of name arrays, turning every name
 * into a registry id, then packs AvatarData's float output into a direct native-order buffer. Its
 * native resource is released through a cleaner keyed by sourceId.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;
import it.unimi.dsi.fastutil.ints.IntLists;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectLists;

import java.nio.ByteBuffer;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.system.MemoryUtil;

public class RenderMaterial {
    @NotNull
    public final List<ModelPartConfig> parts;
    @NotNull
    public final List<IntList> vertexIndexLists = new ObjectArrayList<>();
    @NotNull
    public final List<IntList> normalIndexLists = new ObjectArrayList<>();
    @NotNull
    public final List<IntList> uvIndexLists = new ObjectArrayList<>();
    @NotNull
    public final IntList indexList2, indexList3, indexList4, indexList5, indexList6, indexList7, indexList8, indexList9;
    @NotNull
    public final IntList indexList10, indexList11, indexList12;
    public final boolean isSmooth, isVisible, isTranslucent;
    @NotNull
    public final ModelData resolver;
    @NotNull
    public final ByteBuffer vertexBuffer;

    private final long sourceId;
    private final boolean[] visibleBones;

    /**
     * faces must have at least 35 entries and flags at least 3. Slots 0 and 1 always become the
     * first vertex and normal lists even when empty, while slots 13–34 add lists only when
     * non-empty. So the vertex and normal lists hold 1 to 8 lists and the uv lists hold 0 to 8.
     */
    public RenderMaterial(ModelPartConfig[] parts, String[][] faces, boolean[] flags, @NotNull ModelData resolver,
            boolean[] visibleBones, long sourceId) {
        // The caller's array is wrapped rather than copied, so the view is read-only but not a
        // snapshot.
        this.parts = ObjectLists.unmodifiable(ObjectArrayList.wrap(parts));
        this.vertexIndexLists.add(this.toIndexList(faces[0]));
        this.normalIndexLists.add(this.toIndexList(faces[1]));
        this.indexList2 = this.toIndexList(faces[2]);
        this.indexList3 = this.toIndexList(faces[3]);
        this.indexList4 = this.toIndexList(faces[4]);
        this.indexList5 = this.toIndexList(faces[5]);
        this.indexList6 = this.toIndexList(faces[6]);
        this.indexList7 = this.toIndexList(faces[7]);
        this.indexList8 = this.toIndexList(faces[8]);
        this.indexList9 = this.toIndexList(faces[9]);
        this.indexList10 = this.toIndexList(faces[10]);
        this.indexList11 = this.toIndexList(faces[11]);
        this.indexList12 = this.toIndexList(faces[12]);
        for (int i = 13; i <= 19; ++i) {
            String[] vertexNames = faces[i];
            if (vertexNames.length > 0) this.vertexIndexLists.add(this.toIndexList(vertexNames));
        }
        for (int i = 20; i <= 26; ++i) {
            String[] normalNames = faces[i];
            if (normalNames.length > 0) this.normalIndexLists.add(this.toIndexList(normalNames));
        }
        for (int i = 27; i <= 34; ++i) {
            String[] uvNames = faces[i];
            if (uvNames.length > 0) this.uvIndexLists.add(this.toIndexList(uvNames));
        }
        this.isSmooth = flags[0];
        this.isVisible = flags[1];
        this.isTranslucent = flags[2];
        this.sourceId = sourceId;
        // The array is stored by reference, so later changes by the caller show in isBoneVisible.
        this.visibleBones = visibleBones;
        this.resolver = resolver;
        // Every other field is assigned before this is handed to AvatarData, though vertexBuffer
        // is still unset at that point.
        float[] vertexData = new AvatarData(this).toFloatArray();
        // Four bytes per float; for example, 300 floats give a 1200-byte buffer.
        this.vertexBuffer = ByteBuffer.allocateDirect(vertexData.length * 4);
        // order() sets the byte order on vertexBuffer itself; writing through the float view
        // leaves the byte buffer's position at 0.
        this.vertexBuffer.order(java.nio.ByteOrder.nativeOrder()).asFloatBuffer().put(vertexData);
        // Frees the native resource once this object is collected
        ObjectCleanerUtil.registerCleanup(this, Long.valueOf(sourceId), RenderMaterial::OO0OoO00ooOOo0o00O000OoO);
    }

    /**
     * Keeps input order and duplicates, for example ["a","b","a"] gives three ids with the first
     * and last equal; an empty array gives an empty list.
     */
    private IntList toIndexList(String[] names) {
        IntArrayList ids = new IntArrayList(names.length);
        for (String name : names) {
            ids.add(StringIdRegistry.register(name));
        }
        return IntLists.unmodifiable(ids);
    }

    @NotNull
    public List<ModelPartConfig> getParts() {
        return this.parts;
    }

    @NotNull
    public ByteBuffer getVertexBuffer() {
        return this.vertexBuffer;
    }

    /**
     * An index outside the visibleBones array throws ArrayIndexOutOfBoundsException.
     */
    public boolean isBoneVisible(int boneIndex) {
        return this.visibleBones[boneIndex];
    }

    private native static void OO0OoO00ooOOo0o00O000OoO(long sourceId);
}
