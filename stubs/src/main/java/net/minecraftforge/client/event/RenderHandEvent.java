// Stand-in for Forge's hand render event, posted on the game bus before a first-person hand is drawn; canceling it
// skips the hand. Forge 1.16's names: the matrix stack, the buffers and the light.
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
}
