package com.bradetix;

import com.xtracr.realcamera.RealCameraCore;

/**
 * Keeps the direct reference to Real Camera in a single class.
 */
public class RealCameraBridge {

    /**
     * {@code true} while Real Camera reports itself as active.
     */
    static boolean isRealCameraActive() {
        // Callers use this method so that RealCameraCore is named only in this class.
        return RealCameraCore.isActive();
    }
}
