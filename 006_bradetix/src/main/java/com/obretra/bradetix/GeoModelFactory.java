/*
 * Builds bone trees from parsed model trees and keeps a static, shared registry of named
 * constructors, with this class as the fallback. constructGeoModel starts one constructBone call
 * for each top-level node. constructBone fills a new bone from the node's definition and
 * transforms its cubes. It then recurses into child nodes with the new bone as their parent, so
 * the whole hierarchy comes from those calls.
 */
package com.obretra.bradetix;

import com.mojang.math.Vector3f;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

public class GeoModelFactory implements ModelConstructor {
    private static final Map<String, ModelConstructor> factories = new Object2ObjectOpenHashMap();
    private static final ModelConstructor defaultFactory = new GeoModelFactory();

    /**
     * Registering a name that is already present replaces the stored constructor.
     */
    public static void register(String str, ModelConstructor modelConstructor) {
        factories.put(str, modelConstructor);
    }

    public static ModelConstructor lookup(String str) {
        ModelConstructor modelConstructor = factories.get(str);
        // Names that are missing or were never registered get the single shared default instance,
        // never null.
        return modelConstructor == null ? defaultFactory : modelConstructor;
    }

    @Override
    @SyncedMember
    public BoneTree constructGeoModel(ModelTree modelTree) {
        BoneTree boneTree = new BoneTree();
        boneTree.root = modelTree.root;
        Iterator<BoneNode> it = modelTree.children.values().iterator();
        while (it.hasNext()) {
            // Top-level bones have a null parent, and the tree's root description is passed to
            // every bone below them.
            boneTree.nodes.add(constructBone(it.next(), modelTree.root, null));
        }
        return boneTree;
    }

    @Override
    @SyncedMember
    public GeoBone constructBone(BoneNode boneNode, ModelDescription modelDescription, GeoBone geoBone) {
        GeoBone geoBone2 = new GeoBone();
        BoneDefinition boneDefinition = boneNode.part;
        Vector3f modelVector = VectorUtils.toVector3f(VectorUtils.fromDoubleArray(boneDefinition.getRotation()));
        Vector3f modelVector2 = VectorUtils.toVector3f(VectorUtils.fromDoubleArray(boneDefinition.getPivot()));
        // Only the rotation vector is changed here, with factors -1, -1 and 1, before the radian
        // conversion below. The pivot vector keeps its values.
        modelVector.m_122263_(-1.0f, -1.0f, 1.0f);
        geoBone2.width = boneDefinition.getWidth();
        geoBone2.height = boneDefinition.getHeight();
        geoBone2.depth = boneDefinition.getDepth();
        geoBone2.offset = boneDefinition.getOffset();
        geoBone2.parent = geoBone;
        geoBone2.setModelRendererName(boneDefinition.getName());
        // Rotation values are read as degrees and stored as radians, so 90 becomes about 1.5708.
        geoBone2.setRotationX((float) Math.toRadians(modelVector.m_122239_()));
        geoBone2.setRotationY((float) Math.toRadians(modelVector.m_122260_()));
        geoBone2.setRotationZ((float) Math.toRadians(modelVector.m_122269_()));
        // The pivot component stored as positionX is negated and the other two are copied, so
        // pivot values 2, 4, 6 give positions -2, 4, 6.
        geoBone2.positionX = -modelVector2.m_122239_();
        geoBone2.positionY = modelVector2.m_122260_();
        geoBone2.positionZ = modelVector2.m_122269_();
        // ArrayUtils.isEmpty is true for both a null and an empty cube array, so neither case
        // reaches the loop.
        if (!ArrayUtils.isEmpty(boneDefinition.getCubes())) {
            for (Cube cube : boneDefinition.getCubes()) {
                // The offset is divided by 16 before transforming, so 8 becomes 0.5; a null offset
                // is passed as null.
                geoBone2.cubes.add(VectorTransform.transformCube(cube, modelDescription, geoBone2.offset == null ? null : Double.valueOf(geoBone2.offset.doubleValue() / 16.0d), geoBone2.width));
            }
        }
        Iterator<BoneNode> it = boneNode.children.values().iterator();
        while (it.hasNext()) {
            // Each child gets this new bone as its parent, so recursion depth follows the node
            // hierarchy.
            geoBone2.children.add(constructBone(it.next(), modelDescription, geoBone2));
        }
        return geoBone2;
    }
}
