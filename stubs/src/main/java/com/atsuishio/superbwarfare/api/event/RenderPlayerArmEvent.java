// Stand-in for Superb Warfare's arm render event: posted (cancellable) when a gun model draws the local player's arm.
package com.atsuishio.superbwarfare.api.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import software.bernie.geckolib.cache.object.GeoBone;

public class RenderPlayerArmEvent extends Event implements ICancellableEvent {
    private final LocalPlayer localPlayer;
    private final HumanoidArm arm;
    private final PoseStack stack;
    private final MultiBufferSource currentBuffer;
    private final int packedLightIn;
    private final GeoBone bone;
    private final boolean useOldHandRender;

    public RenderPlayerArmEvent(LocalPlayer localPlayer, HumanoidArm arm, PoseStack stack, MultiBufferSource currentBuffer,
                                int packedLightIn, GeoBone bone, boolean useOldHandRender) {
        this.localPlayer = localPlayer;
        this.arm = arm;
        this.stack = stack;
        this.currentBuffer = currentBuffer;
        this.packedLightIn = packedLightIn;
        this.bone = bone;
        this.useOldHandRender = useOldHandRender;
    }

    public LocalPlayer getLocalPlayer() {
        return localPlayer;
    }

    public HumanoidArm getArm() {
        return arm;
    }

    public PoseStack getStack() {
        return stack;
    }

    public MultiBufferSource getCurrentBuffer() {
        return currentBuffer;
    }

    public int getPackedLightIn() {
        return packedLightIn;
    }

    public GeoBone getBone() {
        return bone;
    }

    public boolean isUseOldHandRender() {
        return useOldHandRender;
    }
}
