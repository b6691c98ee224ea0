/*
 * Copies one player's own models onto another's, doing nothing unless BradeTix is available, sync
 * is enabled and both players have models.
 */
package com.obretra.bradetix;

import net.minecraft.class_1657;

public class PlayerModelSync {
    public static void syncModel(class_1657 from, class_1657 to) {
        if (!BradeTix.isAvailable() || !ModelSyncConfig.isEnabled()) {
            return;
        }
        from.getOwnModels().ifPresent(ownModels -> {
            to.getOwnModels().ifPresent(models -> models.copyFrom(ownModels));
        });
    }
}
