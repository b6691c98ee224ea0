// Stand-in for the game's float vector under its Forge 1.16 (MCP/SRG) names.
package net.minecraft.util.math.vector;

public class Vector3f {
    private float x;
    private float y;
    private float z;

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Multiplies each component. */
    public void func_229192_b_(float mx, float my, float mz) {
        x *= mx;
        y *= my;
        z *= mz;
    }

    /** x. */
    public float func_195899_a() {
        return x;
    }

    /** y. */
    public float func_195900_b() {
        return y;
    }

    /** z. */
    public float func_195902_c() {
        return z;
    }

    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
