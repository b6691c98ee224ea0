/*
 * Two client-side helpers that act on the entity held in the client's current hit result,
 * field_1765, when it is a class_3966 whose entity is an EntityMaid. One checks whether that maid
 * uses a YSM model and matches the local player by comparing method_5667 with the maid's
 * method_6139. The other toggles a MaidModelScreen for the maid, opening it when no screen is
 * shown and closing it when one is already shown.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_746;

public class MaidModelHelper {
    public static boolean isPlayerRidingYsmMaid() {
        class_746 localPlayer = class_310.method_1551().field_1724;
        // Without a local player there is nothing to compare, so the check fails.
        if (localPlayer == null) {
            return false;
        }
        if (class_310.method_1551().field_1765 instanceof class_3966 entityHit) {
            if (!(entityHit.method_17782() instanceof EntityMaid maid)) return false;
            if (maid.isYsmModel()) {
                // Returns true only when the player's method_5667 equals the maid's method_6139,
                // and false for a maid without a YSM model.
                return localPlayer.method_5667().equals(maid.method_6139());
            }
        }
        return false;
    }

    public static void openMaidModelScreen() {
        if (class_310.method_1551().field_1765 instanceof class_3966 entityHit) {
            if (entityHit.method_17782() instanceof EntityMaid maid) {
                maid.O0O0oo0OOOoOOO0oOooOoooO().ifPresent(holder -> {
                    var context = holder.getModelContext();
                    if (context == null) return;
                    // The screen is not toggled when the maid has no context or when its
                    // projectile tracker holds no entries.
                    if (context.getTrackers().getProjectileTracker().getEntries().isEmpty()) return;

                    if (class_310.method_1551().field_1755 == null) {
                        class_310.method_1551().method_1507(new MaidModelScreen(holder.getOwnerName(), context, holder));
                    } else if (class_310.method_1551().field_1755 instanceof MaidModelScreen) {
                        class_310.method_1551().method_1507(null);
                    }
                });
            }
        }
    }
}
