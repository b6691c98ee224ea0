package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * One built instance of a model definition: its bones (named after the definition's parts), the
 * poses the animation layers write, and the bones items are held at (right_hand*, left_hand*). The
 * native model loader fills the definition; the poses start empty.
 */
public class HeldItemModel {
    private final ModelDefinition definition;
    private final List<ModelBone> modelTree = new ArrayList<>();
    private final List<ModelAttributes> attributeList = new ArrayList<>();
    private final List<ModelBone> rightHandModels = new ArrayList<>();
    private final List<ModelBone> leftHandModels = new ArrayList<>();
    private final FirstPersonOffset handler = new FirstPersonOffset();

    public HeldItemModel(ModelDefinition definition) {
        this.definition = definition;
        for (AnimationSettings part : definition.getParts()) {
            ModelBone bone = new ModelBone(part.getName(), 0, 0, 0, 0, 0, 0);
            modelTree.add(bone);
            if (part.getName().startsWith("right_hand")) {
                rightHandModels.add(bone);
            } else if (part.getName().startsWith("left_hand")) {
                leftHandModels.add(bone);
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
