/*
 * Adds an Updatable.update hook to class_4597.class_4598 that walks every render-type key in the
 * shadowed field_20953 map and calls method_22994 on each one.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.Updatable;

import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_287;
import net.minecraft.class_4597;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_4597.class_4598.class)
public class BufferSourceMixin implements Updatable {

    @Shadow
    @Final
    protected Map<class_1921, class_287> field_20953;

    @Override
    @Unique
    public void update() {
        // The cast through Object is needed because the compiler sees this as BufferSourceMixin,
        // not the target type that owns method_22994.
        for (class_1921 renderType : this.field_20953.keySet()) {
            ((class_4597.class_4598) ((Object) this)).method_22994(renderType);
        }
    }
}
