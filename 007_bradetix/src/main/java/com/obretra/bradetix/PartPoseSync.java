/*
 * Writes a stored base pose onto a ModelPartTransform: apply sets the texture offset, adds the
 * base position to the target's current position, and overwrites rotation and scale with the base
 * values.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

/**
 * 模型部件姿态同步类
 */
public class PartPoseSync extends ModelPartBase {

    public final ModelPartTransform target;

    @Deprecated
    public final Vector3f tempVector;

    public boolean hidden;

    public boolean visible;

    public boolean applyPosition;

    public boolean applyRotation;

    public float pivotX;

    public float pivotY;

    public float pivotZ;

    public Vector3f position;

    public Vector3f rotation;

    public Vector3f scale;

    /**
     * 构造函数
     * 
     * @param target 目标模型部件转换对象
     */
    public PartPoseSync(ModelPartTransform target) {
        // The same target goes to the superclass and into the target field.
        super(target);
        this.tempVector = new Vector3f();
        this.hidden = false;
        this.visible = true;
        this.applyPosition = true;
        this.applyRotation = true;
        this.target = target;
    }

    /**
     * 应用姿态设置到目标模型部件
     * <p>
     * 位置为基础位置加上目标部件当前位置，旋转和缩放直接使用基础值
     */
    public void apply() {
        target.setTextureOffset(textureU, textureV);

        Vector3f vector = target.getPosition();
        // Position is additive: base x 1 and current x 2 give 3, and a second apply with no reset
        // in between moves it to 4.
        target.setX(basePosition.x + vector.x);
        target.setY(basePosition.y + vector.y);
        target.setZ(basePosition.z + vector.z);

        target.setRotX(baseRotation.x);
        target.setRotY(baseRotation.y);
        target.setRotZ(baseRotation.z);

        target.setScaleX(baseScale.x);
        target.setScaleY(baseScale.y);
        target.setScaleZ(baseScale.z);
        tempVector.set(0.0f, 0.0f, 0.0f);
    }
}
