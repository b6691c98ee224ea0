package com.obretra.bradetix;

import net.minecraft.class_2561;

/**
 * Where an entity's expression log output goes (DebugMessageSender while debug output is on).
 */
public interface AnimationConfig {
    void print(String format, Object... args);

    void print(class_2561 message);
}
