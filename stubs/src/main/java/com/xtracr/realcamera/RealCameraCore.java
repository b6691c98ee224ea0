// Stand-in for Real Camera's core: whether its camera (the body in first person) is on; off here.
package com.xtracr.realcamera;

public class RealCameraCore {
    public static boolean isActive() {
        return false;
    }
}
