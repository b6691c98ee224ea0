// Stand-in for Minecraft's immutable 3D vector.
package net.minecraft.world.phys;

/**
 * Unlike the game, yRot uses exact Math.cos and Math.sin rather than the game's table-based float
 * values, so results can differ slightly, and equals uses ==, so NaN never matches and 0.0 equals
 * -0.0.
 */
public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    public double x() {
        return x;
    }

    public double y() {
        return y;
    }

    public double z() {
        return z;
    }

    public Vec3 add(double dx, double dy, double dz) {
        return new Vec3(x + dx, y + dy, z + dz);
    }

    public Vec3 add(Vec3 o) {
        return add(o.x, o.y, o.z);
    }

    public Vec3 subtract(Vec3 o) {
        return add(-o.x, -o.y, -o.z);
    }

    public Vec3 scale(double f) {
        return new Vec3(x * f, y * f, z * f);
    }

    /** Turns the vector by an angle in radians around the y axis. */
    public Vec3 yRot(float angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        return new Vec3(x * cos + z * sin, y, z * cos - x * sin);
    }

    public double length() {
        return Math.sqrt(lengthSqr());
    }

    public double lengthSqr() {
        return x * x + y * y + z * z;
    }

    public double distanceTo(Vec3 o) {
        return subtract(o).length();
    }

    public Vec3 normalize() {
        double l = length();
        return l < 1.0E-4 ? ZERO : scale(1 / l);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3 v && v.x == x && v.y == y && v.z == z;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(x) * 31 * 31 + Double.hashCode(y) * 31 + Double.hashCode(z);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }

    // SRG names (Forge): x, y, z; add, subtract, yRot, x(), z()
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3 m_82549_(Vec3 o) {
        return add(o);
    }

    public Vec3 m_82520_(double dx, double dy, double dz) {
        return add(dx, dy, dz);
    }

    public Vec3 m_82492_(double dx, double dy, double dz) {
        return add(-dx, -dy, -dz);
    }

    public Vec3 m_82524_(float angle) {
        return yRot(angle);
    }

    public double m_7096_() {
        return x;
    }

    public double m_7094_() {
        return z;
    }
}
