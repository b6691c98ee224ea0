// Stand-in for the game's parrot renderer: the texture of each parrot variant.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Parrot;

public class ParrotRenderer {
    public static ResourceLocation getVariantTexture(Parrot.Variant variant) {
        return ResourceLocation.withDefaultNamespace("textures/entity/parrot/parrot_" + variant.getSerializedName() + ".png");
    }

    // SRG name (Forge 1.20): getVariantTexture
    public static ResourceLocation m_262360_(Parrot.Variant variant) {
        return getVariantTexture(variant);
    }
}
