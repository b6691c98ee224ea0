// Stand-in for Forge's arm render event, posted on the game bus before the first-person arm of an empty hand is
// drawn; canceling it skips the game's own arm. Forge 1.16 and 1.20 give it the same members with their own game's
// types (1.16: MatrixStack, IRenderTypeBuffer, AbstractClientPlayerEntity, HandSide; 1.20: PoseStack,
// MultiBufferSource, AbstractClientPlayer, HumanoidArm): an event carries one run's objects, and each getter gives
// them as the caller's type.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
@SuppressWarnings("unchecked")
public class RenderArmEvent extends Event {
    private final PoseStack poseStack;
    private final Object multiBufferSource;
    private final int packedLight;
    private final Object player;
    private final Object arm;

    public RenderArmEvent(com.mojang.blaze3d.matrix.MatrixStack poseStack, net.minecraft.client.renderer.IRenderTypeBuffer multiBufferSource,
                          int packedLight, net.minecraft.client.entity.player.AbstractClientPlayerEntity player, net.minecraft.util.HandSide arm) {
        this(poseStack, (Object) multiBufferSource, packedLight, player, arm);
    }

    public RenderArmEvent(PoseStack poseStack, net.minecraft.client.renderer.MultiBufferSource multiBufferSource, int packedLight,
                          net.minecraft.client.player.AbstractClientPlayer player, net.minecraft.world.entity.HumanoidArm arm) {
        this(poseStack, (Object) multiBufferSource, packedLight, player, arm);
    }

    private RenderArmEvent(PoseStack poseStack, Object multiBufferSource, int packedLight, Object player, Object arm) {
        this.poseStack = poseStack;
        this.multiBufferSource = multiBufferSource;
        this.packedLight = packedLight;
        this.player = player;
        this.arm = arm;
    }

    public <S extends PoseStack> S getPoseStack() {
        return (S) poseStack;
    }

    public <B> B getMultiBufferSource() {
        return (B) multiBufferSource;
    }

    public int getPackedLight() {
        return packedLight;
    }

    public <P> P getPlayer() {
        return (P) player;
    }

    public <A> A getArm() {
        return (A) arm;
    }
}
