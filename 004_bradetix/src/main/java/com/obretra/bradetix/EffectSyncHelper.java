/*
 * Sends an ExtraModelData, built from a server player's numeric id and a mob effect instance, to
 * the players tracking that player. Both methods return without sending when the level's
 * method_8608 check is true.
 */
package com.obretra.bradetix;

import net.minecraft.class_1293;
import net.minecraft.class_3222;

public class EffectSyncHelper {
    public static void syncEffectNext(class_3222 serverPlayer, class_1293 mobEffectInstance) {
        if (serverPlayer.method_37908().method_8608()) {
            return;
        }
        // Sends the effect's method_5578 value plus one as a third value, so a value of 2 goes out
        // as 3.
        ModNetworking.sendToTrackingPlayers(ExtraModelData.create(serverPlayer.method_5628(), mobEffectInstance.method_5579(), mobEffectInstance.method_5578() + 1), serverPlayer);
    }

    public static void syncEffect(class_3222 serverPlayer, class_1293 mobEffectInstance) {
        if (serverPlayer.method_37908().method_8608()) {
            return;
        }
        ModNetworking.sendToTrackingPlayers(ExtraModelData.create(serverPlayer.method_5628(), mobEffectInstance.method_5579()), serverPlayer);
    }
}
