/*
 * Mixes SpawnArguments into class_1665. Two of the target's own protected fields are exposed
 * through shadow fields, and a hook records an item registry id when method_7432 receives an
 * entity. Callers read these values through isLooping, getCount and getName. getName only returns
 * a captured id after that hook has run with a class_1309 argument while BradeTix was available.
 */
package com.obretra.bradetix.mixin;

import com.obretra.bradetix.SpawnArguments;
import com.obretra.bradetix.BradeTix;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = {class_1665.class}, priority = 2000)
public class AbstractArrowEntityMixin implements SpawnArguments {
    // Added to each instance by the mixin. It keeps its initial value until captureItemId finds a
    // non-null registry id.
    @Unique
    private String itemId = "";

    @Override
    @Unique
    public boolean isLooping() {
        // Reads the shadowed target field on each call rather than keeping a separate copy.
        return field_7588;
    }

    @Shadow
    protected boolean field_7588;

    @Override
    @Unique
    public int getCount() {
        return field_7576;
    }

    @Shadow
    protected int field_7576;

    @Override
    @Unique
    public String getName() {
        return itemId;
    }

    // Remembers the registry id of the item held in the owner's main hand
    @Inject(at = {@At("RETURN")}, method = {"method_7432(Lnet/minecraft/class_1297;)V"})
    private void captureItemId(class_1297 entity, CallbackInfo info) {
        // When BradeTix is unavailable, nothing is captured and itemId is left as it was.
        if (!BradeTix.isAvailable()) {
            return;
        }
        if (entity instanceof class_1309){
            class_2960 itemIdentifier = class_7923.field_41178.method_10221(((class_1309)entity).method_6047().method_7909());
            // A null lookup leaves any id captured earlier in place instead of clearing it.
            if (itemIdentifier != null) {
                itemId = itemIdentifier.toString();
            }
        }
    }
}
