/*
 * At the end of class_433's method_25426, asks PauseScreenButtons for extra class_4185 buttons for
 * this screen and adds each through the inherited method_37063. A null or empty list adds nothing.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.PauseScreenButtons;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_433.class)
public abstract class PauseScreenMixin extends class_437 {

    /**
     * Present only because the mixin extends class_437, which is what lets onInit call
     * method_37063 on this.
     */
    protected PauseScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(
            method = {"method_25426()V"},
            at = @At("TAIL")
    )
    private void onInit(CallbackInfo info) {
        List<class_4185> buttons = PauseScreenButtons.getButtons((class_433) (Object) this);
        if (buttons != null && !buttons.isEmpty()) {
            for (class_4185 button : buttons) {
                this.method_37063(button);
            }
        }
    }
}
