/*
 * Renders a player's model data for one hand, reusing a cached PlayerRenderState until the player
 * changes. After refreshing that state, it stops if no skin resolves, the model data is missing,
 * or a listener cancels the event. Otherwise it picks a texture and light, offsets and mirrors the
 * pose, and draws.
 */
package com.obretra.bradetix;

import net.minecraft.class_1306;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_746;

public class SpecialItemLayer {
    private PlayerRenderState renderState = null;

    public void render(class_746 player, RenderContext context, SkinSource source, class_1306 hand, class_4587 poseStack, class_4597 buffer, int packedLight, float partialTick) {
        if (this.renderState == null || this.renderState.getPlayer() != player) {
            this.renderState = new PlayerRenderState(player, source);
        }

        this.renderState.update();
        if (this.renderState.resolveSkin(partialTick) == null) {
            return;
        }

        ModelData modelData = this.renderState.getModelData();
        if (modelData == null) {
            return;
        }

        SpecialPlayerRenderEvent renderEvent = new SpecialPlayerRenderEvent(player, source, source.getItemStack());
        if (SpecialPlayerRenderEvent.EVENT.invoker().onSpecialPlayerRender(renderEvent) == SpecialPlayerRenderEvent.Result.CANCEL) {
            return;
        }

        class_2960 texture = renderEvent.getTextureOverride() == null ? source.getTexture() : renderEvent.getTextureOverride();
        // When a listener supplies a texture override, the light argument becomes 0 instead of the
        // source's packed light.
        int light = renderEvent.getTextureOverride() == null ? source.getPackedLight() : 0;
        class_4588 vertexConsumer = buffer.getBuffer(RenderTypes.getRenderType(texture));
        // class_1306.field_6182 gets flip mode 1 and an x offset of 0.25, while every other hand
        // gets mode 2 and -0.25.
        int flipMode = (hand == class_1306.field_6182) ? 1 : 2;

        poseStack.method_22903();
        if (hand == class_1306.field_6182) {
            poseStack.method_22904(0.25, 1.8, 0.0);
        } else {
            poseStack.method_22904(-0.25, 1.8, 0.0);
        }
        // Negating x and y mirrors the model; the matching push and pop keep this scale out of
        // later rendering.
        poseStack.method_22905(-1.0F, -1.0F, 1.0F);
        ModelRenderHelper.render(vertexConsumer, poseStack.method_23760(), modelData.getPositions(), modelData.getNormals(), modelData.getUvs(), light, flipMode, packedLight, class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.method_22909();
    }
}
