/*
 * Returns one main-camera angle chosen by an integer argument: 0 gives the negated x rotation and
 * 1 gives the y rotation plus 180, while any other value yields null.
 */
package com.obretra.bradetix;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;

public class CameraAngleVariable extends AbstractEntityCondition<Object> {
    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<Object>> context, Expression.Arguments arguments) {
        int direction = arguments.getInteger(context, 0);
        if (direction < 0 || direction > 1) {
            return null;
        }
        Camera camera = Minecraft.getInstance().gameRenderer.getMainCamera();
        return direction == 0 ? -camera.getXRot() : 180.0F + camera.getYRot();
    }

    @Override
    public boolean acceptsArgument(int index) {
        return index == 1;
    }
}
