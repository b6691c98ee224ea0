/*
 * Wraps a ModelDefinition so that its parts can be reached by ID and through prebuilt lists. The
 * constructor gives each part definition a ModelPartView backed by two shared float buffers, with
 * one transform slot and one rotation slot per part in definition order. It then turns each ID
 * list and each group of ID lists in the definition into read-only lists of those views. The
 * getters return the stored lists and buffers directly, and getCache builds one extra object from
 * this index the first time it is asked for.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;
import it.unimi.dsi.fastutil.ints.Int2ReferenceMaps;
import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntList;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 在 {@link ModelDefinition} 之上添加了按条目 ID 索引引用、分组列表和标志索引部件列表的层。
 */
public class ModelPartIndex {
    // 每个部件的变换数据在缓冲区中占用的浮点数.
    private static final int matrixStride = 12;

    // 每个部件的旋转数据在缓冲区中占用的浮点数.
    private static final int rotationStride = 4;

    /** 特殊条目的 ID，需要单独存储以便于访问 - 当它们存在时. */
    private static final int allHeadKey = IdLookup.getId("AllHead");

    /** 特殊条目的 ID，需要单独存储以便于访问 - 当它们存在时. */
    private static final int viewLocatorKey = IdLookup.getId("ViewLocator");

    // 按 ID 缓存部件的条目.
    private final Int2ReferenceMap<ModelPart> partsById;

    // 所有部件共享的缓冲区.
    private final float[] transforms;
    /**
     * Rotation buffer, four floats per part, in the same part order as transforms.
     */
    private final float[] rotations;

    // 缓存模型定义.
    private final ModelDefinition definition;

    // 根条目缓存列表.
    @NotNull
    private final List<ModelPart> rootParts;

    // 主体条目的缓存列表.
    @NotNull
    private final List<ModelPart> bodyParts;

    // 缓冲组.
    @NotNull
    private final List<List<ModelPart>> groupedParts = new ReferenceArrayList<>();

    // 叶节点条目的缓存列表.
    @NotNull
    private final List<ModelPart> leafParts;

    // 辅助组.
    @NotNull
    private final List<List<ModelPart>> secondaryGroups = new ReferenceArrayList<>();

    // 第三组.
    @NotNull
    private final List<List<ModelPart>> tertiaryGroups = new ReferenceArrayList<>();

    // 位于外层的条目的缓存列表.
    @NotNull
    private final List<ModelPart> outerParts;

    // 前面条目的缓存列表.
    @NotNull
    private final List<ModelPart> frontParts;

    // 后面条目的缓存列表.
    @NotNull
    private final List<ModelPart> backParts;

    // 左侧条目的缓存列表.
    @NotNull
    private final List<ModelPart> leftParts;

    // 右侧条目的缓存列表.
    @NotNull
    private final List<ModelPart> rightParts;

    // 顶部条目缓存列表.
    @NotNull
    private final List<ModelPart> topParts;

    // 底座条目的缓存列表.
    @NotNull
    private final List<ModelPart> bottomParts;

    // 内部条目的缓存列表.
    @NotNull
    private final List<ModelPart> innerParts;

    // 外圈条目缓存列表.
    @NotNull
    private final List<ModelPart> outerRingParts;

    // 边缘条目缓存列表.
    @NotNull
    private final List<ModelPart> edgeParts;

    // AllHead 条目，不存在时为 null.
    @Nullable
    private final ModelPart allHeadPart;

    // ViewLocator 条目，不存在时为 null.
    @Nullable
    private final ModelPart viewLocatorPart;

    // 缓存的模型数据.
    @Nullable
    private Object cachedValue = null;

    public ModelPartIndex(ModelDefinition definition) {
        this.definition = definition;
        // 为部件分配缓冲区和初始缓冲区。
        List<PartDefinition> list = definition.getParts();
        // Both sizes scale with the part count: with 5 parts, transforms holds 60 floats and
        // rotations holds 20.
        this.transforms = new float[matrixStride * list.size()];
        this.rotations = new float[rotationStride * list.size()];
        // The map is created with the part count as its expected size, so the puts in the loop do
        // not need to grow it.
        var map = new Int2ReferenceOpenHashMap<ModelPart>(list.size());
        for (int i = 0; i < list.size(); i++) {
            PartDefinition part = list.get(i);
            // Part i reads and writes only its own slot in the shared arrays, so for i = 3 that is
            // transforms[36..47] and rotations[12..15]. If two parts share an ID, the later view
            // replaces the earlier one in the map, but the earlier part's slot still stays
            // allocated.
            map.put(part.getId(), new ModelPartView(part, transforms, i * matrixStride, rotations, i * rotationStride));
        }
        // This must be assigned before the resolveParts calls below, because resolveParts looks up
        // IDs in this field.
        this.partsById = Int2ReferenceMaps.unmodifiable(map);

        // 初始化索引条目列表。
        this.rootParts = resolveParts(definition.rootIndices);
        this.bodyParts = resolveParts(definition.bodyIndices);
        this.leafParts = resolveParts(definition.leafIndices);
        this.outerParts = resolveParts(definition.outerIndices);
        this.frontParts = resolveParts(definition.frontIndices);
        this.backParts = resolveParts(definition.backIndices);
        this.leftParts = resolveParts(definition.leftIndices);
        this.rightParts = resolveParts(definition.rightIndices);
        this.topParts = resolveParts(definition.topIndices);
        this.bottomParts = resolveParts(definition.bottomIndices);
        this.innerParts = resolveParts(definition.innerIndices);
        this.outerRingParts = resolveParts(definition.outerRingIndices);
        this.edgeParts = resolveParts(definition.edgeIndices);
        // This is null when the definition has no part with this ID, because fastutil maps return
        // null for absent keys by default.
        this.allHeadPart = map.get(allHeadKey);
        this.viewLocatorPart = map.get(viewLocatorKey);

        // 构建分组列表。
        definition.groupedIndices.forEach(list1 -> groupedParts.add(resolveParts(list1)));
        definition.secondaryGroupIndices.forEach(list1 -> secondaryGroups.add(resolveParts(list1)));
        definition.tertiaryGroupIndices.forEach(list1 -> tertiaryGroups.add(resolveParts(list1)));
    }

    /** 通过列表中的 ID 索引查找相应的部分。 */
    @NotNull
    private List<ModelPart> resolveParts(@NotNull IntList list) {
        // Entries are treated as part IDs, not positions. The result keeps the input order and any
        // duplicates, and an ID with no matching part puts null in the list.
        var list1 = new ReferenceArrayList<ModelPart>(list.size());
        list.forEach(i -> list1.add(partsById.get(i)));
        // The wrapper stops callers from changing the cached list.
        return ReferenceLists.unmodifiable(list1);
    }

    /** 缓冲区存储变换矩阵。 */
    public float[] getTransforms() {
        // Returns the shared array itself, so writes through it are seen by every part view, and
        // writes by the views are seen here.
        return transforms;
    }

    /** 缓冲区存储每个部分的旋转信息。 */
    public float[] getRotations() {
        // Same sharing as transforms: part i owns floats 4i to 4i+3.
        return rotations;
    }

    /** 按 ID 索引的部件映射。 */
    public Int2ReferenceMap<ModelPart> getPartsById() {
        // A read-only view of the map built in the constructor, so it holds the same views that
        // the lists point to.
        return partsById;
    }

    /** 模型的底层定义。 */
    public ModelDefinition getDefinition() {
        return definition;
    }

    /** "BodyParts "的特殊索引列表。 */
    @NotNull
    public List<ModelPart> getBodyParts() {
        return bodyParts;
    }

    /** 分组部件列表。 */
    @NotNull
    public List<List<ModelPart>> getGroupedParts() {
        // The outer list is the field itself and can be changed by callers; only the inner lists
        // are read-only. The secondary and tertiary group getters below behave the same way.
        return groupedParts;
    }

    /** "LeafParts "的特殊索引列表。 */
    @NotNull
    public List<ModelPart> getLeafParts() {
        return leafParts;
    }

    /** 次要分组。 */
    @NotNull
    public List<List<ModelPart>> getSecondaryGroups() {
        return secondaryGroups;
    }

    /** 第三分组。 */
    @NotNull
    public List<List<ModelPart>> getTertiaryGroups() {
        return tertiaryGroups;
    }

    /** "OuterParts "的特殊索引列表。 */
    @NotNull
    public List<ModelPart> getOuterParts() {
        return outerParts;
    }

    /** "EdgeParts "的特殊索引列表。 */
    @NotNull
    public List<ModelPart> getEdgeParts() {
        return edgeParts;
    }

    /** "FrontParts "的特殊索引列表。 */
    @NotNull
    public List<ModelPart> getFrontParts() {
        return frontParts;
    }

    /** "BackParts "的特殊索引列表。 */
    @NotNull
    public List<ModelPart> getBackParts() {
        return backParts;
    }

    /** "LeftParts "的特殊索引列表。 */
    @NotNull
    public List<ModelPart> getLeftParts() {
        return leftParts;
    }

    /** "RightParts "的特殊索引列表。 */
    @NotNull
    public List<ModelPart> getRightParts() {
        return rightParts;
    }

    /** "TopParts "的特殊索引列表。 */
    @NotNull
    public List<ModelPart> getTopParts() {
        return topParts;
    }

    /** "BottomParts "的特殊索引列表。 */
    @NotNull
    public List<ModelPart> getBottomParts() {
        return bottomParts;
    }

    /** "InnerParts "的特殊索引列表。 */
    @NotNull
    public List<ModelPart> getInnerParts() {
        return innerParts;
    }

    /** "OuterRingParts "的特殊索引列表。 */
    @NotNull
    public List<ModelPart> getOuterRingParts() {
        return outerRingParts;
    }

    /** AllHead 条目；模型定义中不存在时为 null。 */
    @Nullable
    public ModelPart getAllHeadPart() {
        return allHeadPart;
    }

    /** ViewLocator 条目；模型定义中不存在时为 null。 */
    @Nullable
    public ModelPart getViewLocatorPart() {
        return viewLocatorPart;
    }

    /** 根条目列表。 */
    public List<ModelPart> getRootParts() {
        // Built like the other index lists, so it is read-only and may contain null for unknown
        // IDs.
        return rootParts;
    }

    /** 首次调用时创建并缓存模型数据。 */
    public <T> T getCache() {
        // If the factory returns null, the field stays null and the next call runs the factory
        // again.
        if (cachedValue == null) {
            // The cast that follows is unchecked: the caller chooses T, and a wrong choice fails
            // with ClassCastException where the result is used.
            cachedValue = ModelCacheFactory.create(this);
        }
        //noinspection unchecked
        return (T) cachedValue;
    }

}
