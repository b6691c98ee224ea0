// Stand-in for Forge's hand render event, posted on the game bus before a first-person hand is drawn; canceling it
// skips the hand. Forge 1.16's names: the matrix stack, the buffers and the light; Forge 1.20's: the hand, the pose
// stack, the buffers, the light and the partial tick.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class RenderHandEvent extends Event {
    private MatrixStack matrixStack;
    private IRenderTypeBuffer buffers;
    private int light;

    private net.minecraft.world.InteractionHand hand;
    private com.mojang.blaze3d.vertex.PoseStack poseStack;
    private net.minecraft.client.renderer.MultiBufferSource multiBufferSource;
    private float partialTick;

    public RenderHandEvent(net.minecraft.world.InteractionHand hand, com.mojang.blaze3d.vertex.PoseStack poseStack,
                           net.minecraft.client.renderer.MultiBufferSource multiBufferSource, int packedLight, float partialTick) {
        this.hand = hand;
        this.poseStack = poseStack;
        this.multiBufferSource = multiBufferSource;
        this.light = packedLight;
        this.partialTick = partialTick;
    }

    public RenderHandEvent(MatrixStack matrixStack, IRenderTypeBuffer buffers, int light) {
        this.matrixStack = matrixStack;
        this.buffers = buffers;
        this.light = light;
    }

    public MatrixStack getMatrixStack() {
        return matrixStack;
    }

    public IRenderTypeBuffer getBuffers() {
        return buffers;
    }

    public int getLight() {
        return light;
    }

    public net.minecraft.world.InteractionHand getHand() {
        return hand;
    }

    public com.mojang.blaze3d.vertex.PoseStack getPoseStack() {
        return poseStack;
    }

    public net.minecraft.client.renderer.MultiBufferSource getMultiBufferSource() {
        return multiBufferSource;
    }

    public int getPackedLight() {
        return light;
    }

    public float getPartialTick() {
        return partialTick;
    }
}
