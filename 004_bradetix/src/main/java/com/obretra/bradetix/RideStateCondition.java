/*
 * Chooses the vehicle layer's animation from its entity. It stops the loop when the entity is
 * null, plays has_ride when the entity's method_5685 collection is non-empty, and plays not_ride
 * otherwise.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;

public class RideStateCondition implements AnimationAction<FabricVehicleLayer> {
    /**
     * 评估动画状态条件
     * 
     * @param animationState 动画状态对象
     * @param identifier 实体参数
     * @return 处理结果
     */
    @Override
    public LoopControl apply(FabricAnimationState<FabricVehicleLayer> animationState, EntityVariable<?> identifier) {
        class_1297 vehicle = animationState.getEntity().getEntity();
        if (vehicle == null) {
            return LoopControl.STOP;
        }
        if (!vehicle.method_5685().isEmpty()) {
            return AnimationAction.play(animationState, "has_ride");
        } 
        return AnimationAction.play(animationState, "not_ride");
    }
}
