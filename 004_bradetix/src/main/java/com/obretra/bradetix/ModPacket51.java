package com.obretra.bradetix;

import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The server asks a client whether it has the mod (at join, a few times after, and on ping). A
 * client that has it marks its connection with the channel version and answers with id 52.
 */
public class ModPacket51 {
    public static void write(ModPacket51 packet, class_2540 buffer) {
    }

    public static ModPacket51 read(class_2540 buffer) {
        return new ModPacket51();
    }

    public static void handle(ModPacket51 packet, @Nullable class_1657 player, @NotNull class_2535 connection) {
        ModNetworking.setConnectionVersion(connection, ModNetworking.VERSION);
        ModNetworking.sendToServer(new ClientReadyMessage());
    }
}
