/*
 * Forwards effect additions and removals for a server player to the sync manager of the player's
 * extended data. Client-side worlds and effects whose method_5579 value is null are skipped.
 */
package com.obretra.bradetix;

import net.minecraft.class_1293;
import net.minecraft.class_3222;

public class EffectHandler {
    public static void applyEffect(class_3222 serverPlayer, class_1293 effectInstance) {
        if (serverPlayer.method_37908().method_8608() || effectInstance.method_5579() == null) {
            return;
        }
        // Nothing happens when the player has no extended data.
        serverPlayer.getExtendedPlayer().ifPresent(extendedEntity -> {
            // The method_5578 value is sent plus one, so 0 goes out as 1.
            extendedEntity.getSyncManager().addEffect(serverPlayer, effectInstance.method_5579(), effectInstance.method_5578() + 1);
        });
    }

    public static void removeEffect(class_3222 serverPlayer, class_1293 effectInstance) {
        if (serverPlayer.method_37908().method_8608() || effectInstance.method_5579() == null) {
            return;
        }
        serverPlayer.getExtendedPlayer().ifPresent(extendedEntity -> {
            extendedEntity.getSyncManager().removeEffect(serverPlayer, effectInstance.method_5579());
        });
    }
}
