/*
 * Builds a tree of ModelBone objects from a parsed bone tree, and keeps a static table that maps
 * model type strings to constructors. constructGeoModel turns each top-level BoneNode into a bone
 * with no parent. constructBone then recurses depth-first, passing each new bone down as the
 * parent of its children. The root ModelDescription from the tree is passed unchanged to every
 * cube transform.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Map;

import net.minecraft.util.math.vector.Vector3f;

import org.apache.commons.lang3.ArrayUtils;

public class GeoModelConstructor implements Forge116ModelConstructor {

    /**
     * Keyed by model type. A later register call with the same key replaces the earlier
     * constructor.
     */
    private static final Map<String, Forge116ModelConstructor> REGISTRY = new Object2ObjectOpenHashMap<>();
    private static final Forge116ModelConstructor DEFAULT_CONSTRUCTOR = new GeoModelConstructor();

    public static void register(String modelType, Forge116ModelConstructor constructor) {
        REGISTRY.put(modelType, constructor);
    }

    /**
     * Falls back to the shared default instance when nothing is registered, or when null was
     * registered, so callers never get null back.
     */
    public static Forge116ModelConstructor lookup(String modelType) {
        Forge116ModelConstructor constructor = REGISTRY.get(modelType);
        return constructor == null ? DEFAULT_CONSTRUCTOR : constructor;
    }

    @Override
    @ClientOnly
    public AnimationData constructGeoModel(ModelTree modelData) {
        AnimationData animationData = new AnimationData();
        animationData.context = modelData.root;
        // Top-level bones get a null parent, and each one becomes a separate entry in the result's
        // bone list.
        for (BoneNode boneData : modelData.children.values()) {
            animationData.bones.add(constructBone(boneData, modelData.root, null));
        }
        return animationData;
    }

    @Override
    @ClientOnly
    public ModelBone constructBone(BoneNode boneData, ModelDescription modelContext, ModelBone modelBone) {

        ModelBone modelBone2 = new ModelBone();

        BoneDefinition boneDefinition = boneData.part;

        Vector3f vector3f = VectorUtils.toVector3f(VectorUtils.toArray(boneDefinition.getRotation()));
        Vector3f vector3f2 = VectorUtils.toVector3f(VectorUtils.toArray(boneDefinition.getPivot()));

        // Flip the X and Y rotation axes
        vector3f.func_229192_b_(-1.0f, -1.0f, 1.0f);

        modelBone2.textureU = boneDefinition.getWidth();
        modelBone2.textureV = boneDefinition.getHeight();
        modelBone2.mirror = boneDefinition.getDepth();
        modelBone2.inflate = boneDefinition.getOffset();
        modelBone2.parent = modelBone;
        modelBone2.setModelRendererName(boneDefinition.getName());

        modelBone2.setRotationX((float) Math.toRadians(vector3f.func_195899_a()));
        modelBone2.setRotationY((float) Math.toRadians(vector3f.func_195900_b()));
        modelBone2.setRotationZ((float) Math.toRadians(vector3f.func_195902_c()));

        // Only X is negated: a pivot of (3, 24, -2) gives a position of (-3, 24, -2).
        modelBone2.positionX = -vector3f2.func_195899_a();
        modelBone2.positionY = vector3f2.func_195900_b();
        modelBone2.positionZ = vector3f2.func_195902_c();

        // ArrayUtils.isEmpty treats a null array as empty, so a bone with no cubes skips the loop.
        if (!ArrayUtils.isEmpty(boneDefinition.getCubes())) {
            for (Cube cubeData : boneDefinition.getCubes()) {
                // Inflate is divided by 16 before it is passed on, so 0.5 becomes 0.03125; a null
                // inflate stays null. The bone's textureU, taken from the definition's width, is
                // passed as well.
                modelBone2.cubes.add(VectorTransform.transformCube(cubeData, modelContext, modelBone2.inflate == null ? null : Double.valueOf(modelBone2.inflate.doubleValue() / 16.0), modelBone2.textureU));
            }
        }

        // Each child gets this new bone as its parent, so recursion depth equals the depth of the
        // bone tree.
        for (BoneNode boneData2 : boneData.children.values()) {
            modelBone2.children.add(constructBone(boneData2, modelContext, modelBone2));
        }

        return modelBone2;
    }
}
