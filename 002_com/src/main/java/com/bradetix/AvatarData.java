package com.bradetix;

import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The render data of an entity's model: its mesh, the model's vertices, and its bones by role
 * (head, hands, chest, back, shoulders, passenger seats). The bone layout comes with the model
 * from the native loader; a mesh built here has no bones in those roles.
 */
public class AvatarData {
    private final RenderMaterial material;
    private final float[] vertices;
    private final LinkedList<PartTransform> partList = new LinkedList<>();
    private final List<PartTransform> headTransforms = new LinkedList<>();
    private final List<PartTransform> chestTransforms = new LinkedList<>();
    private final List<PartTransform> backpackTransforms = new LinkedList<>();
    private final List<PartTransform> leftShoulderTransforms = new LinkedList<>();
    private final List<PartTransform> rightShoulderTransforms = new LinkedList<>();
    private final List<List<PartTransform>> leftHandTransforms = new LinkedList<>();
    private final List<List<PartTransform>> rightHandTransforms = new LinkedList<>();
    private final List<List<PartTransform>> passengerTransforms = new LinkedList<>();

    public AvatarData(RenderMaterial material) {
        this.material = material;
        this.vertices = new float[0];
    }

    public RenderMaterial getMaterial() {
        return material;
    }

    /** The model's vertices, as the mesh's vertex buffer starts out. */
    public float[] toFloatArray() {
        return vertices.clone();
    }

    public float[] getVertices() {
        return vertices;
    }

    public float[] getIndexBuffer() {
        return vertices;
    }

    public LinkedList<PartTransform> getPartList() {
        return partList;
    }

    @Nullable
    public PartTransform getHeadPart() {
        return headTransforms.isEmpty() ? null : headTransforms.get(headTransforms.size() - 1);
    }

    @Nullable
    public PartTransform getBodyPart() {
        return partList.isEmpty() ? null : partList.getFirst();
    }

    public List<PartTransform> getHeadTransforms() {
        return headTransforms;
    }

    public List<PartTransform> getChestTransforms() {
        return chestTransforms;
    }

    public List<PartTransform> getBackpackTransforms() {
        return backpackTransforms;
    }

    public List<PartTransform> getLeftShoulderTransforms() {
        return leftShoulderTransforms;
    }

    public List<PartTransform> getRightShoulderTransforms() {
        return rightShoulderTransforms;
    }

    public List<List<PartTransform>> getLeftHandTransforms() {
        return leftHandTransforms;
    }

    public List<List<PartTransform>> getRightHandTransforms() {
        return rightHandTransforms;
    }

    public List<List<PartTransform>> getPassengerTransforms() {
        return passengerTransforms;
    }
}
