/*
 * Picks a looping animation for one armor slot of the local player. It stops the flow when there
 * is no player, when the model is a ModelStateHolder, or when the slot holds nothing.
 */
package com.obretra.bradetix;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;

import org.apache.commons.lang3.StringUtils;

public class ArmorAnimationCondition implements FlowHandler<AnimatableEntity> {
    private final EquipmentSlot slot;

    public ArmorAnimationCondition(EquipmentSlot slot) {
        this.slot = slot;
    }

    @Override
    public LoopControl handle(ModelDisplayConfig<AnimatableEntity> config, EntityVariable<?> entityVariable) {
        LocalPlayer entity = config.getModel().getLocalPlayer();
        if (entity == null || (config.getModel() instanceof ModelStateHolder)) {
            return LoopControl.STOP;
        }

        if (ArmorItemLookup.getArmorStack(entity, this.slot).isEmpty()) {
            return LoopControl.STOP;
        }
        // A non-blank animation name from the resolver's config takes precedence over the slot
        // default.
        ConfigStorage itemModelResolver = config.getModel().getResolver().getConfig();
        if (itemModelResolver != null) {
            String animationName = itemModelResolver.getAnimationName(entity, this.slot);
            if (StringUtils.isNoneBlank(new CharSequence[]{animationName})) {
                return FlowHandler.emitText(config, animationName, AnimationLoopMode.LOOP);
            }
        }
        // The fallback name is the slot name plus ":default", so the head slot gives
        // "head:default". It only plays if the model defines an animation with that name.
        String name = this.slot.getName() + ":default";
        return config.getModel().getAnimation(name) != null ? FlowHandler.emitText(config, name, AnimationLoopMode.LOOP) : LoopControl.STOP;
    }
}
