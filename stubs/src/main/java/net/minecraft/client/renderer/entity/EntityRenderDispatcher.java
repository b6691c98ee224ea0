// Stand-in for the game's entity render dispatcher: the camera's distance to entities, the entity under the
// crosshair and the held-item renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    public Entity crosshairPickEntity;

    public ItemInHandRenderer getItemInHandRenderer() {
        return itemInHandRenderer;
    }

    public double distanceToSqr(Entity entity) {
        Entity camera = Minecraft.getInstance().getCameraEntity();
        if (camera == null) {
            return 0.0;
        }
        double dx = entity.getX() - camera.getX();
        double dy = entity.getY() - camera.getY();
        double dz = entity.getZ() - camera.getZ();
        return dx * dx + dy * dy + dz * dz;
    }

    /** Renders the entity with its renderer at the pose (drawing does nothing here). */
    public void render(Entity entity, double x, double y, double z, float yaw, float partialTick,
            com.mojang.blaze3d.vertex.PoseStack poseStack, net.minecraft.client.renderer.MultiBufferSource buffers, int light) {
    }
}
