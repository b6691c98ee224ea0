// Stand-in for Forge's hand render event, posted on the game bus before a first-person hand is drawn; canceling it
// skips the hand. Forge 1.16's names: the matrix stack, the buffers and the light; Forge 1.19's: the hand, the pose
// stack, the buffer source and the packed light (and Forge 1.20's partial tick).
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class RenderHandEvent extends Event {
    private MatrixStack matrixStack;
    private IRenderTypeBuffer buffers;
    private int light;
    private InteractionHand hand;
    private PoseStack poseStack;
    private MultiBufferSource multiBufferSource;
    private float partialTick;

    public RenderHandEvent(MatrixStack matrixStack, IRenderTypeBuffer buffers, int light) {
        this.matrixStack = matrixStack;
        this.buffers = buffers;
        this.light = light;
    }

    public RenderHandEvent(InteractionHand hand, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight) {
        this.hand = hand;
        this.poseStack = poseStack;
        this.multiBufferSource = multiBufferSource;
        this.light = packedLight;
    }

    public RenderHandEvent(InteractionHand hand, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, float partialTick) {
        this(hand, poseStack, multiBufferSource, packedLight);
        this.partialTick = partialTick;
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

    public InteractionHand getHand() {
        return hand;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public MultiBufferSource getMultiBufferSource() {
        return multiBufferSource;
    }

    public int getPackedLight() {
        return light;
    }

    public float getPartialTick() {
        return partialTick;
    }
}
