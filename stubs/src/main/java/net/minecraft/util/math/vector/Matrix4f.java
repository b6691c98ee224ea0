// Stand-in for the game's 4x4 matrix under its Forge 1.16 (MCP) name (held as a JOML matrix).
package net.minecraft.util.math.vector;

public class Matrix4f {
    private final org.joml.Matrix4f matrix;

    public Matrix4f(org.joml.Matrix4f matrix) {
        this.matrix = matrix;
    }

    public org.joml.Matrix4f joml() {
        return matrix;
    }
}
