// Stand-in for the game's model layer ids used here.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/**
 * Four of the game's layer ids, three also aliased under a second field name.
 */
public class ModelLayers {
    public static final ModelLayerLocation PLAYER_SLIM = new ModelLayerLocation(ResourceLocation.withDefaultNamespace("player_slim"), "main");
    public static final ModelLayerLocation ELYTRA = new ModelLayerLocation(ResourceLocation.withDefaultNamespace("elytra"), "main");
    public static final ModelLayerLocation ELYTRA_BABY = new ModelLayerLocation(ResourceLocation.withDefaultNamespace("elytra_baby"), "main");
    public static final ModelLayerLocation PARROT = new ModelLayerLocation(ResourceLocation.withDefaultNamespace("parrot"), "main");

    // SRG names (Forge 1.20): PLAYER_SLIM, ELYTRA, PARROT
    public static final ModelLayerLocation f_171166_ = PLAYER_SLIM;
    public static final ModelLayerLocation f_171141_ = ELYTRA;
    public static final ModelLayerLocation f_171203_ = PARROT;
}
