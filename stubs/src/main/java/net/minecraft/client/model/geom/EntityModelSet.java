// Stand-in for the game's set of entity model layers: bakes a model part for a layer id.
package net.minecraft.client.model.geom;

public class EntityModelSet {
    public ModelPart bakeLayer(ModelLayerLocation layer) {
        return new ModelPart(layer);
    }

    /** The game rereads the layers' definitions here; layers are baked on demand in this stand-in (SRG name, Forge). */
    public void m_6213_(net.minecraft.server.packs.resources.ResourceManager resourceManager) {
    }

    // SRG name (Forge 1.20): bakeLayer
    public ModelPart m_171103_(ModelLayerLocation layer) {
        return bakeLayer(layer);
    }
}
