// Stand-in for the game's baked model part: the layer it was baked from and its visibility; drawing does nothing.
package net.minecraft.client.model.geom;

public final class ModelPart {
    private final ModelLayerLocation layer;
    public boolean visible = true;

    public ModelPart(ModelLayerLocation layer) {
        this.layer = layer;
    }

    public ModelLayerLocation layer() {
        return layer;
    }
}
