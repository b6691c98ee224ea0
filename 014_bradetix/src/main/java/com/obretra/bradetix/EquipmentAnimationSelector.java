/*
 * Chooses a looping animation for one equipment slot of the local player, stopping when there is
 * no player, the source is excluded or the slot holds nothing.
 */
package com.obretra.bradetix;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;

import org.apache.commons.lang3.StringUtils;

public class EquipmentAnimationSelector implements Selector<LocalPlayerModelSource> {

    private final EquipmentSlot slot;

    public EquipmentAnimationSelector(EquipmentSlot slot) {
        this.slot = slot;
    }

    @Override
    public PlayResult resolve(ModelContext<LocalPlayerModelSource> context, Params<?> params) {
        LocalPlayer player = context.getSource().getEntity();

        if (player == null || context.getSource() instanceof ExcludedSource) {
            return PlayResult.STOP;
        }

        if (EquipmentUtil.getItems(player, this.slot).isEmpty()) {
            return PlayResult.STOP;
        }

        Resolver resolver = context.getSource().getAnimator().getResolver();

        if (resolver != null) {
            String animation = resolver.resolve(player, this.slot);

            // A resolver name wins only if it is not null, empty or whitespace; otherwise the
            // fallback is tried.
            if (StringUtils.isNoneBlank(animation)) {
                return Selector.play(context, animation, Category.LOOP);
            }
        }

        // For a slot named "chest" the fallback is "chest:default", played only if the source
        // defines it.
        String animation = this.slot.getName() + ":default";

        if (context.getSource().getAnimation(animation) != null) {
            return Selector.play(context, animation, Category.LOOP);
        }

        return PlayResult.STOP;
    }
}
