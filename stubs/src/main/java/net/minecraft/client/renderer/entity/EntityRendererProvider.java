// Stand-in for the game's entity renderer provider and its context: the renderers and resources a renderer is built from.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        /**
         * The block render dispatcher is stored, but no getter returns it in this stub, unlike the
         * game's context, which has getBlockRenderDispatcher.
         */
        private final EntityRenderDispatcher entityRenderDispatcher;
        private final ItemRenderer itemRenderer;
        private final BlockRenderDispatcher blockRenderDispatcher;
        private final ItemInHandRenderer itemInHandRenderer;
        private final ResourceManager resourceManager;
        private final EntityModelSet modelSet;
        private final Font font;
        private final net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer equipmentRenderer = new net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer();

        public Context(EntityRenderDispatcher entityRenderDispatcher, ItemRenderer itemRenderer, BlockRenderDispatcher blockRenderDispatcher,
                       ItemInHandRenderer itemInHandRenderer, ResourceManager resourceManager, EntityModelSet modelSet, Font font) {
            this.entityRenderDispatcher = entityRenderDispatcher;
            this.itemRenderer = itemRenderer;
            this.blockRenderDispatcher = blockRenderDispatcher;
            this.itemInHandRenderer = itemInHandRenderer;
            this.resourceManager = resourceManager;
            this.modelSet = modelSet;
            this.font = font;
        }

        public EntityRenderDispatcher getEntityRenderDispatcher() {
            return entityRenderDispatcher;
        }

        public ItemRenderer getItemRenderer() {
            return itemRenderer;
        }

        public ItemInHandRenderer getItemInHandRenderer() {
            return itemInHandRenderer;
        }

        public ResourceManager getResourceManager() {
            return resourceManager;
        }

        /** Draws worn equipment (later versions). */
        public net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer getEquipmentRenderer() {
            return equipmentRenderer;
        }

        // SRG name (Forge): getModelSet
        public EntityModelSet m_174027_() {
            return getModelSet();
        }

        public EntityModelSet getModelSet() {
            return modelSet;
        }

        public ModelPart bakeLayer(ModelLayerLocation layer) {
            return modelSet.bakeLayer(layer);
        }

        public Font getFont() {
            return font;
        }

        // SRG names (Forge 1.20): bakeLayer, getItemInHandRenderer
        public ModelPart m_174023_(ModelLayerLocation layer) {
            return bakeLayer(layer);
        }

        public ItemInHandRenderer m_234598_() {
            return getItemInHandRenderer();
        }
    }
}
