package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * One built instance of a model definition: its bones (named after the definition's parts), the
 * poses the animation layers write, and the bones items are held at (right_hand*, left_hand*; back*
 * for what is worn on the back). The
 * native model loader fills the definition; the poses start empty.
 */
public class HeldItemModel {
    private final ModelDefinition definition;
    private final List<ModelBone> modelTree = new ArrayList<>();
    private final List<ModelAttributes> attributeList = new ArrayList<>();
    private final List<ModelBone> rightHandModels = new ArrayList<>();
    private final List<ModelBone> leftHandModels = new ArrayList<>();
    private final List<ModelBone> backModels = new ArrayList<>();
    private final List<ModelBone> headModels = new ArrayList<>();
    private final List<List<ModelBone>> rightHandExtras = new ArrayList<>();
    private final List<List<ModelBone>> leftHandExtras = new ArrayList<>();
    private final FirstPersonOffset handler = new FirstPersonOffset();

    public HeldItemModel(ModelDefinition definition) {
        this.definition = definition;
        for (AnimationSettings part : definition.getParts()) {
            ModelBone bone = new ModelBone(part.getName(), 0, 0, 0, 0, 0, 0);
            modelTree.add(bone);
            if (part.getName().startsWith("right_hand_")) {
                rightHandExtras.add(List.of(bone));
            } else if (part.getName().startsWith("left_hand_")) {
                leftHandExtras.add(List.of(bone));
            } else if (part.getName().startsWith("right_hand")) {
                rightHandModels.add(bone);
            } else if (part.getName().startsWith("left_hand")) {
                leftHandModels.add(bone);
            } else if (part.getName().startsWith("back")) {
                backModels.add(bone);
            } else if (part.getName().startsWith("head")) {
                headModels.add(bone);
            }
        }
    }

    public ModelDefinition getDefinition() {
        return definition;
    }

    public List<ModelBone> getModelTree() {
        return modelTree;
    }

    public List<ModelAttributes> getAttributeList() {
        return attributeList;
    }

    /**
     * The root bone's pose, null until one is posed.
     */
    @Nullable
    public ModelAttributes getAttributes() {
        return attributeList.isEmpty() ? null : attributeList.get(0);
    }

    /**
     * The bones items worn on the back are drawn at (back*).
     */
    public List<ModelBone> getItems() {
        return backModels;
    }

    /**
     * Further chains of bones a held item is drawn at again, per hand (right_hand_0, right_hand_1...).
     */
    public List<List<ModelBone>> getRightHandExtras() {
        return rightHandExtras;
    }

    public List<List<ModelBone>> getLeftHandExtras() {
        return leftHandExtras;
    }

    /**
     * The bones a worn head item is drawn at (head*).
     */
    public List<ModelBone> getHeadModels() {
        return headModels;
    }

    public List<ModelBone> getRightHandModels() {
        return rightHandModels;
    }

    public List<ModelBone> getLeftHandModels() {
        return leftHandModels;
    }

    @Nullable
    public FirstPersonOffset getHandler() {
        return handler;
    }

    /**
     * The posed bones' rotations (pitch, yaw, roll each), in bone order.
     */
    public float[] computeValues() {
        float[] values = new float[attributeList.size() * 3];
        for (int i = 0; i < attributeList.size(); i++) {
            ModelAttributes pose = attributeList.get(i);
            values[i * 3] = pose.getPitch();
            values[i * 3 + 1] = pose.getYaw();
            values[i * 3 + 2] = pose.getRoll();
        }
        return values;
    }

    /**
     * Whether the first-person camera is moved with the model's head.
     */
    public static class FirstPersonOffset {
        private boolean offset;

        public void setOffset(boolean offset) {
            this.offset = offset;
        }

        public boolean isOffset() {
            return offset;
        }
    }
}
