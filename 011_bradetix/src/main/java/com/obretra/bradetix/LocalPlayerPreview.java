/*
 * Drives the client's own player model as a preview. It reads the local player from the Minecraft
 * client instance on each call instead of keeping it. It also attaches capabilities before handing
 * model lookup to the parent controller.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

public class LocalPlayerPreview extends PlayerModelController {

    public LocalPlayerPreview() {
        super(Minecraft.m_91087_().f_91074_, false, false);
    }

    @Override
    public boolean isPreview() {
        return true;
    }

    @Override
    protected ModelAttachment<AnimatedEntity> getModelAt(float tick) {
        LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
        // With no local player, no model exists, so callers must handle null.
        if (localPlayer == null) {
            return null;
        }
        // Attaching first means the parent lookup runs on a player that already carries the
        // capabilities.
        ArrowCapabilities.attach(localPlayer);
        return super.getModelAt(tick);
    }

    public void refreshCapability() {
        LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
        if (localPlayer == null) {
            return;
        }
        localPlayer.getCapability(AnimationCapability.CAPABILITY).ifPresent(model -> {
            ((AbstractModelController) model).getBaseModel();
        });
    }
}
