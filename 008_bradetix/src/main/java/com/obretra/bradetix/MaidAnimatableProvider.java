/*
 * Supplies a maid's render data as a capability, built lazily on the first getCapability call from
 * the constructor's maid and returned as the same instance afterwards.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.jetbrains.annotations.NotNull;

@Environment(EnvType.CLIENT)
public class MaidAnimatableProvider implements CapabilityProvider<MaidYsmRenderData> {
    public static AnimatableFactory<MaidYsmRenderData> animatableType = AnimatableRegistrar.register("tlm_maid_animatable", MaidYsmRenderData.class, MaidAnimatableProvider.class);
    private MaidYsmRenderData animatable;
    private EntityMaid maid;

    public MaidAnimatableProvider(EntityMaid maid) {
        this.maid = maid;
    }

    @Override
    @NotNull
    public Optional<MaidYsmRenderData> getCapability() {
        if (animatable == null) {
            animatable = new MaidYsmRenderData(maid, true);
            // The maid is needed only to build the render data, so the reference is dropped once
            // it is built.
            this.maid = null;
        }

        return Optional.of(animatable);
    }
}
