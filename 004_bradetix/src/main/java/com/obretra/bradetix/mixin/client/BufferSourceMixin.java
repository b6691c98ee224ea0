/*
 * Gives the targeted buffer source an endAllBuffers method through the ModelRenderHook interface.
 * The method flushes the buffer source by calling its own method_22994 once for each render type
 * key in the shadowed field_20953 map.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.ModelRenderHook;

import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_4597;
import net.minecraft.class_9799;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_4597.class_4598.class)
public class BufferSourceMixin implements ModelRenderHook {

    @Shadow
    @Final
    protected Map<class_1921, class_9799> field_20953;

    @Unique
    @Override
    public void endAllBuffers() {
        // Only the map's keys are used. The cast through Object is what lets the mixin call the
        // target's method, because at compile time this class is not a subtype of the target.
        for (class_1921 renderType : this.field_20953.keySet()) {
            ((class_4597.class_4598) (Object) this).method_22994(renderType);
        }
    }
}
