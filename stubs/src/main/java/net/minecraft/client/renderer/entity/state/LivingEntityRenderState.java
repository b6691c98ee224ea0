// Stand-in for the game's living-entity render state (later versions): pose, rotations and walk animation of a frame.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Pose;

public class LivingEntityRenderState extends EntityRenderState {
    public float bodyRot;
    public float yRot;
    public float xRot;
    public float deathTime;
    public float walkAnimationPos;
    public float walkAnimationSpeed;
    public float scale = 1.0F;
    public float eyeHeight;
    public boolean isBaby;
    public boolean isAutoSpinAttack;
    public boolean hasRedOverlay;
    public Pose pose = Pose.STANDING;
    public Direction bedOrientation;
}
