package com.obretra.bradetix;

import net.minecraft.client.player.LocalPlayer;

import org.jetbrains.annotations.Nullable;

/**
 * The local player's model as the first-person arm renderer draws it: brought up to date, then
 * posed for the frame.
 */
public class ArmRenderState {
    private final LocalPlayer player;
    private final PlayerVariableData data;

    public ArmRenderState(LocalPlayer player, PlayerVariableData data) {
        this.player = player;
        this.data = data;
    }

    public LocalPlayer getPlayer() {
        return player;
    }

    public void update() {
        data.prepareRender();
    }

    /**
     * The model's pose for this frame; null while no model is loaded.
     */
    @Nullable
    public ModelDisplayConfig<?> updateModel(float partialTick) {
        return data.getRenderState(partialTick);
    }

    @Nullable
    public AttachmentSet getAttachmentSet() {
        return data.getModelData();
    }
}
