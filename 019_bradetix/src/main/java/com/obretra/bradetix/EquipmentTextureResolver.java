package com.obretra.bradetix;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;

import org.apache.commons.lang3.StringUtils;

/**
 * Both the resolved name and the default name are run with LOOP; every other path returns STOP.
 */
public class EquipmentTextureResolver implements TreeBehavior<ModelEntity> {

    private final EquipmentSlot slot;

    public EquipmentTextureResolver(EquipmentSlot slot) {
        this.slot = slot;
    }

    /**
     * Evaluates the equipment texture resolver behavior.
     * If the player has something in the slot, the name given by the entity's resolver
     * is run; otherwise the slot's default name is run when the entity has it.
     *
     * @param context The behavior context
     * @param data    The input data
     * @return The result of the evaluation
     */
    @Override
    public BehaviorResult evaluate(BehaviorContext<ModelEntity> context, TreeState<?> data) {
        // Get the player and check if the entity is excluded
        LocalPlayer player = context.getEntity().getPlayer();
        if (player == null || context.getEntity() instanceof ExcludedEntity) {
            return BehaviorResult.STOP;
        }

        // Check if there's equipment in this slot
        if (EquipmentHelper.getEquipment(player, slot).isEmpty()) {
            // An empty slot stops here, so neither the resolver nor the default name is tried.
            return BehaviorResult.STOP;
        }

        // Try to find a texture based on the resolver
        TextureResolver textureResolver = context.getEntity().getTextures().getResolver();
        if (textureResolver != null) {
            String resolvedTextureName = textureResolver.resolve(player, slot);
            // A null, empty or whitespace-only resolved name falls through to the default name
            // instead of being run.
            if (StringUtils.isNoneBlank(resolvedTextureName)) {
                // Found a resolved texture name, run it
                return TreeBehavior.run(context, resolvedTextureName, BehaviorMode.LOOP);
            }
        }

        // If no resolved texture, try the default texture name
        String defaultTextureName = slot.getName() + ":default";
        // The default name is the slot name plus ":default", so a "head" slot gives
        // "head:default".
        if (context.getEntity().findTexture(defaultTextureName) != null) {
            // Found a default texture, run it
            return TreeBehavior.run(context, defaultTextureName, BehaviorMode.LOOP);
        }

        // No texture found, stop
        return BehaviorResult.STOP;
    }
}
