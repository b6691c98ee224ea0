// Stand-in for the game's entity render dispatcher under its Forge 1.16 (MCP/SRG) names: how far an entity is from
// the camera (the entity the client views from).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;

public class EntityRendererManager {
    /** The squared distance from the camera to the entity. */
    public double func_229099_b_(Entity entity) {
        Entity camera = Minecraft.getInstance().func_175606_aa();
        if (camera == null) return 0.0;
        double dx = entity.x - camera.x;
        double dy = entity.y - camera.y;
        double dz = entity.z - camera.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
