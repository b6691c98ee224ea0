// Stand-in for Forge's arm render event, posted on the game bus before a first-person arm is drawn; canceling it skips
// the vanilla arm. The players, arms, stacks and buffers are the Forge 1.16 game's (as part 013 reads them).
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.util.HandSide;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class RenderArmEvent extends Event {
    private final MatrixStack poseStack;
    private final IRenderTypeBuffer multiBufferSource;
    private final int packedLight;
    private final AbstractClientPlayerEntity player;
    private final HandSide arm;

    public RenderArmEvent(MatrixStack poseStack, IRenderTypeBuffer multiBufferSource, int packedLight, AbstractClientPlayerEntity player, HandSide arm) {
        this.poseStack = poseStack;
        this.multiBufferSource = multiBufferSource;
        this.packedLight = packedLight;
        this.player = player;
        this.arm = arm;
    }

    public MatrixStack getPoseStack() {
        return poseStack;
    }

    public IRenderTypeBuffer getMultiBufferSource() {
        return multiBufferSource;
    }

    public int getPackedLight() {
        return packedLight;
    }

    public AbstractClientPlayerEntity getPlayer() {
        return player;
    }

    public HandSide getArm() {
        return arm;
    }
}
