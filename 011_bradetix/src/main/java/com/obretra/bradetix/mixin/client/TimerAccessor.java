package com.obretra.bradetix.mixin.client;

import net.minecraft.client.Timer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Cast the frame timer to this interface to read the time of the last frame, in milliseconds.
 */
@Mixin(Timer.class)
public interface TimerAccessor {
    @Accessor("lastMs")
    long getLastMs();
}
