package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.List;

/**
 * One entity's instance of a loaded model: the model, and the per-bone pose buffer (16 floats,
 * a 4x4 matrix, per bone) that its animation layers fill and the vertex writer reads.
 */
public class AttachmentSet {
    private final ModelPart root;

    private final float[] bonePoses;

    private final RenderValue renderer = new RenderValue();

    private final List<RenderPart> renderParts = new ArrayList<>();

    private RenderPart renderPart;

    public AttachmentSet(ModelPart root) {
        this.root = root;
        this.bonePoses = new float[root.getBones().size() * 16];
    }

    public ModelPart getRoot() {
        return root;
    }

    public ModelPart getModelHolder() {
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

    /**
     * The model's value the local player's preview scale is written to.
     */
    public RenderValue getRenderer() {
        return renderer;
    }

    /**
     * The part whose scale sets the preview scale, if the model names one.
     */
    public RenderPart getRenderPart() {
        return renderPart;
    }

    public List<RenderPart> getRenderParts() {
        return renderParts;
    }

    public List<ModelBone> getLeftShoulder() {
        return root.getLocator("left_shoulder");
    }

    public List<ModelBone> getRightShoulder() {
        return root.getLocator("right_shoulder");
    }

    public List<ModelBone> leftAttachments() {
        return root.getLocator("left_hand");
    }

    public List<ModelBone> rightAttachments() {
        return root.getLocator("right_hand");
    }

    /**
     * Further places the left-hand item is drawn at (a model may hold it more than once).
     */
    public List<List<ModelBone>> leftLayers() {
        return locatorsNamed("left_hand_");
    }

    public List<List<ModelBone>> rightLayers() {
        return locatorsNamed("right_hand_");
    }

    public List<ModelBone> getLayers() {
        return root.getLocator("head");
    }

    public List<ModelBone> getBack() {
        return root.getLocator("back");
    }

    private List<List<ModelBone>> locatorsNamed(String prefix) {
        List<List<ModelBone>> chains = new ArrayList<>();
        for (int i = 0; !root.getLocator(prefix + i).isEmpty(); i++) {
            chains.add(root.getLocator(prefix + i));
        }
        return chains;
    }
}
