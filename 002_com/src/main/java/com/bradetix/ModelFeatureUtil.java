package com.bradetix;

public class ModelFeatureUtil {
    public static final int LEVEL_NONE = 0;

    public static final int MIN_FEATURE_LEVEL = 19;

    public static final int MASK_16BIT = 0x0000FFFF;

    /**
     * Levels at or above {@link #MIN_FEATURE_LEVEL} always pass; otherwise the named entry decides.
     */
    public static boolean isFeatureEnabled(EntityRenderContext<?> target, String name, int feature){
        if (feature >= MIN_FEATURE_LEVEL) {
            return true;
        }
        // Below the minimum level, a name with no matching entry counts as disabled.
        BoneData data = target.getEntity().findAnimation(name);
        if (data == null) {
            return false;
        }
        return data.enabled;
    }
}
