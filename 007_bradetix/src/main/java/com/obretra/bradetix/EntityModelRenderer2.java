/*
 * Base for renderers that draw an animation handler's data. Subclasses implement render from the
 * pose, buffers, packed light and animation inputs, and may override getRenderType, which defaults
 * to the cutout entity type for a texture.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class EntityModelRenderer2<T extends EntityAnimationHandler<?>> {
    public RenderType getRenderType(ResourceLocation loc) {
        return RenderType.entityCutout(loc);
    }

    public abstract void render(PoseStack pose, MultiBufferSource buffer, int light, T renderData,
            float partialTick, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch);
}
