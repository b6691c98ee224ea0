/*
 * Lets code read the connection field of class_3244 by casting an instance to this interface.
 */
package com.obretra.bradetix.mixin;

import net.minecraft.class_2535;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin({class_3244.class})
public interface ServerGamePacketListenerImplAccessor {
    // Mixin generates this getter's body; the string names the field it reads.
    @Accessor("connection")
    class_2535 ysm$getConnection();
}
