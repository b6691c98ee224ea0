// Stand-in for the game's parrot renderer: the texture of each parrot variant.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Parrot;

public class ParrotRenderer {
    public static ResourceLocation getVariantTexture(Parrot.Variant variant) {
        return ResourceLocation.withDefaultNamespace("textures/entity/parrot/parrot_" + variant.getSerializedName() + ".png");
    }
}
