/*
 * Integer keys for animation state fields: zero means no key, and the others fall in two negative
 * ranges, -101 to -111 and -200 to -203.
 */
package com.obretra.bradetix;

class ResultCodes {
    /**
     * These are static but not final, so any code in the package can reassign them.
     */
    static int KEY_NONE = 0;
    static int KEY_POSE_X = -101;
    static int KEY_POSE_Y = -102;
    static int KEY_POSE_Z = -103;
    static int KEY_BONE_INDICES = -104;
    static int KEY_ACTIVE_INDEX = -105;
    static int KEY_JOINT_WEIGHTS = -106;
    static int KEY_ELAPSED_TIME = -107;
    static int KEY_KEYFRAMES = -108;
    static int KEY_PREV_JOINTS = -109;
    static int KEY_TARGET_JOINTS = -110;
    static int KEY_BONE_OFFSETS = -111;
    static int KEY_BLEND_WEIGHTS = -200;
    static int KEY_LAYER_WEIGHTS = -201;
    static int KEY_MATRIX3X3 = -202;
    static int KEY_YAW_OFFSET = -203;
}
