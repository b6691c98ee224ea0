// Stand-in for the game's item renderer; drawing does nothing here.
package net.minecraft.client.renderer.entity;

public class ItemRenderer {

    // SRG name (Forge 1.20): getArmorFoilBuffer, the buffer of an armour's render type (with its glint)
    public static com.mojang.blaze3d.vertex.VertexConsumer m_115184_(net.minecraft.client.renderer.MultiBufferSource buffer,
            net.minecraft.client.renderer.RenderType renderType, boolean noEntity, boolean foil) {
        return buffer.getBuffer(renderType);
    }
}
