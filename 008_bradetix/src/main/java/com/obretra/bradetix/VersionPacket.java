/*
 * Sends a version string, by default the one set in the no-argument constructor, and on the server
 * lets HandlerDispatcher.checkVersion decide whether the player gets set up. When the check
 * passes, the player's state is cleared, small arms are turned off and a snapshot is flushed. The
 * player's own model set is then sent back as a StringSetPacket, the player is marked synced, and
 * models are sent to the player.
 */
package com.obretra.bradetix;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class VersionPacket {
    private final String version;

    public VersionPacket() {
        this("2.6.0");
    }

    public VersionPacket(String str) {
        this.version = str;
    }

    public static VersionPacket decode(class_2540 buffer) {
        return new VersionPacket(buffer.method_19772());
    }

    public static void encode(VersionPacket versionPacket, class_2540 buffer) {
        buffer.method_10814(versionPacket.version);
    }

    public static void handle(VersionPacket versionPacket, @NotNull class_3222 player, @NotNull class_2535 connection) {
        // Nothing happens when the check fails.
        if (HandlerDispatcher.checkVersion(connection, versionPacket.version)) {
            // Cleanup runs before the sync manager is reset and its snapshot flushed.
            ModelSyncManager.cleanupPlayer(player);
            player.getSyncManager().ifPresent(modelSyncManager -> {
                modelSyncManager.setSmallArms(false);
                modelSyncManager.flushSnapshot(player);
            });
            player.getOwnModels().ifPresent(stringSetStore -> {
                HandlerDispatcher.send(new StringSetPacket(stringSetStore.getValues()), player);
            });
            EntityEvents.setSynced(player, true);
            // Sent last, after the player is marked synced; the null second argument is passed as
            // is.
            ModelSyncManager.sendModelsToPlayer(player, null);
        }
    }
}
