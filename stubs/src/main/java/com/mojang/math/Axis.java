// Stand-in for the game's rotation axes: turns degrees about an axis into a quaternion.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis XP = radians -> new Quaternionf().rotationX(radians);
    Axis XN = radians -> new Quaternionf().rotationX(-radians);
    Axis YP = radians -> new Quaternionf().rotationY(radians);
    Axis YN = radians -> new Quaternionf().rotationY(-radians);
    Axis ZP = radians -> new Quaternionf().rotationZ(radians);
    Axis ZN = radians -> new Quaternionf().rotationZ(-radians);

    // SRG names (Forge): XN, ZN
    Axis f_252495_ = XN;
    Axis f_252393_ = ZN;
    // SRG names (Forge 1.20): XP, YP, ZP
    Axis f_252529_ = XP;
    Axis f_252436_ = YP;
    Axis f_252403_ = ZP;

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }

    // SRG name (Forge): rotationDegrees
    default Quaternionf m_252977_(float degrees) {
        return rotationDegrees(degrees);
    }

    // SRG name (Forge 1.20): rotation
    default Quaternionf m_252961_(float radians) {
        return rotation(radians);
    }
}
