/*
 * Molang function taking one argument: 0 returns the main camera's pitch negated, 1 returns its
 * yaw plus 180. Any other index returns null.
 */
package com.bradetix;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;

public class CameraAngleFunction extends EntityFunctionBase<Object> {
    @Override
    protected Object evaluateEntity(MolangContext2<ConditionContext<Object>> context, MolangFunction.MolangArguments args) {
        int index = args.getColor(context, 0);
        if (index < 0 || index > 1) {
            return null;
        }

        final Camera camera = Minecraft.getInstance().gameRenderer.getMainCamera();
        return index == 0 ? -camera.xRot() : 180 + camera.yRot();
    }

    @Override
    public boolean acceptsArgCount(int i) {
        return i == 1;
    }
}
