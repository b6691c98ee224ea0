// Stand-in for the game's projection matrix buffer (later versions): writes a projection matrix to a GPU buffer slice;
// nothing is uploaded.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import org.joml.Matrix4f;

public class ProjectionMatrixBuffer {
    public GpuBufferSlice writeBuffer(Matrix4f matrix) {
        return new GpuBufferSlice();
    }
}
