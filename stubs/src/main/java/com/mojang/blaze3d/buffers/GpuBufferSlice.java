// Stand-in for the game's GPU buffer slice (later versions): a part of a buffer on the graphics card; nothing is uploaded.
package com.mojang.blaze3d.buffers;

public class GpuBufferSlice {
}
