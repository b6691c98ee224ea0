// Stand-in for the game's equipment layer renderer (later versions): draws worn equipment's layers; drawing does
// nothing.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class EquipmentLayerRenderer {
    /**
     * In this stub nothing is drawn, unlike the game, which draws each equipment layer.
     */
    public <S> void renderLayers(EquipmentClientInfo.LayerType layerType, ResourceKey<?> assetId, EntityModel<?> model, S renderState,
                                 ItemStack stack, PoseStack poseStack, SubmitNodeCollector collector, int packedLight,
                                 ResourceLocation texture, int outlineColor, int order) {
    }
}
