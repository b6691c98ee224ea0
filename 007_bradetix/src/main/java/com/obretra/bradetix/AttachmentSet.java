package com.obretra.bradetix;

/**
 * One entity's instance of a loaded model: the model, and the per-bone pose buffer (16 floats,
 * a 4x4 matrix, per bone) that its animation layers fill and the vertex writer reads.
 */
public class AttachmentSet {
    private final ModelPart root;

    private final float[] bonePoses;

    public AttachmentSet(ModelPart root) {
        this.root = root;
        this.bonePoses = new float[root.getBones().size() * 16];
    }

    public ModelPart getRoot() {
        return root;
    }

    public ModelPart getModelPart() {
        return root;
    }

    public ModelGeometry getVertexData() {
        return root.getGeometry();
    }

    public float[] getIndexData() {
        return bonePoses;
    }

    public float[] getBoneData() {
        return null;
    }
}
