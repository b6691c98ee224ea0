/*
 * Creates one sound event with a fixed range of 16 when the class loads, and registers it under
 * the same identifier when register is called.
 */
package com.obretra.bradetix;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/**
 * 声音事件类，用于注册自定义声音
 */
public class SoundRegistry {

    public static final class_3414 CUSTOM_SOUND;

    // 静态初始化块，创建自定义声音事件
    static {
        CUSTOM_SOUND = class_3414.method_47909(class_2960.method_60655("yes_steve_model", "custom"), 16.0F);
    }

    /**
     * 注册所有声音
     */
    public static void register() {
        // This identifier must stay equal to the one in the static block.
        class_2378.method_10230(class_7923.field_41172, class_2960.method_60655("yes_steve_model", "custom"), CUSTOM_SOUND);
    }
}
