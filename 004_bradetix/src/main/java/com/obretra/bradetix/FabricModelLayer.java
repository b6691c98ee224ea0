/*
 * Base for a model render layer: subclasses draw with a light value, an RGBA colour and two extra
 * floats, and getRenderType maps a texture location to a class_1921 via method_23576.
 */
package com.obretra.bradetix;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public abstract class FabricModelLayer<T extends AbstractEntityModelRenderer<?>> {
    public abstract void render(class_4587 matrixStack, class_4597 buffer, int packedLight, T model, float r, float g, float b, float a, float f1, float f2);

    public class_1921 getRenderType(class_2960 location) {
        return class_1921.method_23576(location);
    }
}
