/*
 * Carries a key/value string pair and applies it to a server player's extended data before syncing
 * it to that player. The pair is serialized as two strings, key then value, and read must consume
 * them in the same order.
 */
package com.obretra.bradetix;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class VariableSyncData {
    private final String key;

    private final String value;

    public VariableSyncData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static void write(VariableSyncData variable, class_2540 buf) {
        buf.method_10814(variable.key);
        buf.method_10814(variable.value);
    }

    public static VariableSyncData read(class_2540 buf) {
        String text = buf.method_19772();
        String text2 = buf.method_19772();
        return new VariableSyncData(text, text2);
    }

    public static void syncToPlayer(VariableSyncData variable, @NotNull class_3222 player, @NotNull class_2535 connection) {
        // Nothing happens, not even a sync, when ClientConfig.syncModels is off.
        if (!(Boolean) ClientConfig.syncModels.get()) {
            return;
        }
        // Both getCapability and getAnimatable must be present, or nothing is set or sent.
        player.getCapability().ifPresent(extended -> player.getAnimatable().ifPresent(holder -> {
            String key = variable.key;
            // Only accept the value if the model exists, is permitted for this player and offers that value
            if (ModelSyncManager.getModels().containsKey(key) && (!ModelSyncManager.getModelNames().contains(key) || holder.hasKey(variable.key)) && ((ModelPack) ModelSyncManager.getModels().get(key)).getType().getNames().contains(variable.value)) {
                extended.setVariable(variable.key, variable.value);
            } else {
                // A rejected pair clears the variable instead, and either way syncTo sends the
                // result to the player.
                extended.clearVariable();
            }
            extended.syncTo(player);
        }));
    }
}
