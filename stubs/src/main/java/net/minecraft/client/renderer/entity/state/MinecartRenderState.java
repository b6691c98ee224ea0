// Stand-in for the game's minecart render state (later versions): its angles and rail positions in a frame.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.phys.Vec3;

public class MinecartRenderState extends EntityRenderState {
    public float xRot;
    public float yRot;
    public boolean isNewRender;
    public Vec3 posOnRail;
    public Vec3 frontPos;
    public Vec3 backPos;
}
