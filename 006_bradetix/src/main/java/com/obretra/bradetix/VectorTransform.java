package com.obretra.bradetix;

import com.mojang.math.Vector3f;

/**
 * A built cube: its pivot (origin, in model units) and rotation (radians), where it starts and its
 * size, inflated.
 */
public class VectorTransform {
    public final Vector3f origin;
    public final Vector3f rotation;
    public final Vector3f from;
    public final Vector3f size;

    private VectorTransform(Vector3f origin, Vector3f rotation, Vector3f from, Vector3f size) {
        this.origin = origin;
        this.rotation = rotation;
        this.from = from;
        this.size = size;
    }

    /**
     * Builds a bone's cube: x is mirrored as for the bone's pivot, and the rotation turned as for
     * the bone's; the cube's inflate (or the bone's, when the cube has none) grows it on each side.
     * The model's description and the bone's width change none of these.
     */
    public static VectorTransform transformCube(Cube cube, ModelDescription description, Double boneInflate, Double boneWidth) {
        double inflate = cube.getInflate() != null ? cube.getInflate() / 16.0 : boneInflate == null ? 0.0 : boneInflate;
        Vector3f origin = new Vector3f((float) -cube.getPivot()[0], (float) cube.getPivot()[1], (float) cube.getPivot()[2]);
        Vector3f rotation = new Vector3f((float) Math.toRadians(-cube.getRotation()[0]), (float) Math.toRadians(-cube.getRotation()[1]),
                (float) Math.toRadians(cube.getRotation()[2]));
        Vector3f from = new Vector3f((float) (-(cube.getOrigin()[0] + cube.getSize()[0]) / 16.0 - inflate),
                (float) (cube.getOrigin()[1] / 16.0 - inflate), (float) (cube.getOrigin()[2] / 16.0 - inflate));
        Vector3f size = new Vector3f((float) (cube.getSize()[0] / 16.0 + 2 * inflate), (float) (cube.getSize()[1] / 16.0 + 2 * inflate),
                (float) (cube.getSize()[2] / 16.0 + 2 * inflate));
        return new VectorTransform(origin, rotation, from, size);
    }
}
