/*
 * Carries a string key with an on/off flag. When handled, it adds that key to the player's model
 * data flags or removes it.
 */
package com.obretra.bradetix;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class StringFlagPacket {
    private final String key;
    private final boolean enabled;

    private StringFlagPacket(String str, boolean z) {
        this.key = str;
        this.enabled = z;
    }

    public static StringFlagPacket ofEnabled(String str) {
        return new StringFlagPacket(str, true);
    }

    public static StringFlagPacket ofDisabled(String str) {
        return new StringFlagPacket(str, false);
    }

    public void write(class_2540 buf) {
        // read must consume fields in the order write emits them: the string first, then the
        // boolean.
        buf.method_10814(this.key);
        buf.method_52964(this.enabled);
    }

    public static StringFlagPacket read(class_2540 buf) {
        String key = buf.method_19772();
        boolean z = buf.readBoolean();
        return new StringFlagPacket(key, z);
    }

    public static void handle(StringFlagPacket packet, @NotNull class_3222 player, @NotNull class_2535 connection) {
        // If the player has no model data, the packet has no effect.
        player.getModelData().ifPresent(playerModelData -> {
            if (packet.enabled) {
                playerModelData.addFlag(packet.key);
            } else {
                playerModelData.removeFlag(packet.key);
            }
        });
    }
}
