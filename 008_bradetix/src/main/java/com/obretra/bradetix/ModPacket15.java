/*
 * Carries a hand over the network and, on handling, starts a swing for the server player with that
 * hand. The swing is skipped while an earlier one is still in its first half. Otherwise a packet
 * naming the hand is sent through the server world's chunk manager.
 */
package com.obretra.bradetix;

import net.minecraft.class_1268;
import net.minecraft.class_1292;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2616;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class ModPacket15 {

    private final class_1268 hand;

    public ModPacket15(class_1268 hand) {
        this.hand = hand;
    }

    public static void encode(ModPacket15 packet, class_2540 buf) {
        buf.method_10817(packet.hand);
    }

    public static ModPacket15 decode(class_2540 buf) {
        class_1268 hand = buf.method_10818(class_1268.class);
        return new ModPacket15(hand);
    }

    public static void handle(
            ModPacket15 packet,
            @NotNull class_3222 player,
            @NotNull class_2535 connection
    ) {
        applySwing(packet, player);
    }

    private static void applySwing(ModPacket15 packet, class_3222 player) {
        class_1268 hand = packet.hand;

        // Skips a restart while a swing is under way and in its first half; at the base duration
        // of 6, progress 0, 1 or 2 blocks it.
        if (player.field_6252
                && player.field_6279 < swingDuration(player) / 2
                && player.field_6279 >= 0) {
            return;
        }

        // Progress -1 plus the swinging flag starts a new swing for the recorded hand.
        player.field_6279 = -1;
        player.field_6252 = true;
        player.field_6266 = hand;

        if (player.method_37908() instanceof class_3218) {
            // Only on a server world; animation id 0 is sent for field_5808 and 3 for any other
            // hand.
            class_2616 animation =
                    new class_2616(
                            player,
                            (hand == class_1268.field_5808) ? 0 : 3
                    );

            ((class_3218) player.method_37908())
                    .method_14178()
                    .method_18754(player, (class_2596) animation);
        }
    }

    /**
     * Base 6 ticks; a method_5575 level of 1 gives 6 - 2 = 4, and field_5901 at amplifier 0 gives
     * 6 + 2 = 8.
     */
    private static int swingDuration(class_1309 entity) {
        if (class_1292.method_5576(entity)) {
            return 6 - (1 + class_1292.method_5575(entity));
        }

        return entity.method_6059(class_1294.field_5901)
                ? 6 + (1 + entity.method_6112(class_1294.field_5901).method_5578()) * 2
                : 6;
    }
}
