/*
 * Exposes the private Netty Channel stored in field_11651 of class_2535 through a Mixin-generated
 * getter.
 */
package com.obretra.bradetix.mixin;

import io.netty.channel.Channel;

import net.minecraft.class_2535;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin({
        class_2535.class
})
public interface ConnectionAccessor {
    @Accessor("field_11651")
    Channel getChannel();
}
