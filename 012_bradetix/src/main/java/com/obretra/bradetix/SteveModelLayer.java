/*
 * Draws one arm part of a player's model with a custom renderer. A SteveModelCache is kept between
 * frames, rebuilt only when a different player instance arrives and updated on every call. Drawing
 * stops if the cache yields no model or render model, or if a RenderEvent listener cancels.
 * Otherwise the vertices, normals and UVs go to ModelRenderer under a matrix that is pushed and
 * popped around the draw.
 */
package com.obretra.bradetix;

import net.minecraft.class_1306;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_746;

public class SteveModelLayer {
    private SteveModelCache cachedRenderer = null;

    public void render(class_746 player, ModelData playerData, SkinRenderContext renderContext, class_1306 arm, class_4587 matrix, class_4597 vertex, int light, float partialTicks) {
        // The comparison is by reference, so a new player object builds a new cache even if it
        // stands for the same player.
        if (cachedRenderer == null || cachedRenderer.getPlayer() != player) {
            cachedRenderer = new SteveModelCache(player, renderContext);
        }

        cachedRenderer.update();

        if (cachedRenderer.getModel(partialTicks) == null){
            return;
        }

        RenderModel renderModel = cachedRenderer.getRenderModel();
        if (renderModel == null) {
            return;
        }

        RenderEvent renderEvent = new RenderEvent(player, renderContext, renderContext.getSkinType());
        if (RenderEvent.EVENT.invoker().onSpecialPlayerRender(renderEvent) == RenderEvent.Result.CANCEL) {
            return;
        }

        class_2960 texture = renderEvent.getTexture() == null ? renderContext.getSkinTexture() : renderEvent.getTexture();
        // A texture supplied by the event is drawn with 0 in this slot; the default skin uses the
        // context's light value instead.
        int texUvcoord = renderEvent.getTexture() == null ? renderContext.getLight() : 0;
        class_4588 buffer = vertex.getBuffer(RenderLayers.getLayer(texture));

        // partIndex is 1 for field_6182 and 2 for any other arm.
        int partIndex = arm == class_1306.field_6182 ? 1 : 2;
        matrix.method_22903();
        // offset to the side of the arm being rendered
        if (arm == class_1306.field_6182){
            matrix.method_22904(0.25, 1.8, 0);
        } else {
            matrix.method_22904(-0.25, 1.8, 0);
        }
        // The negative X and Y scale flips the model on both axes; the push above and the pop
        // below keep this scale and the offset from leaking into later draws.
        matrix.method_22905(-1.0F, -1.0F, 1);
        ModelRenderer.render(buffer, matrix.method_23760(), renderModel.getVertices(), renderModel.getNormals(), renderModel.getUvs(), texUvcoord, partIndex, light, class_4608.field_21444,1.0f, 1.0f, 1.0f, 1.0f);
        matrix.method_22909();
    }
}
