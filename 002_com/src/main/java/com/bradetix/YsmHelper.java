/*
 * Provides chat and command helpers. It prefixes messages with a styled tag, tells whether an
 * entity is the player signed in on this client, and checks command permissions. It also sends
 * feedback to a command source on the server thread.
 */
package com.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permission;
import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

public class YsmHelper {
    /**
     * The trailing reset code keeps the appended component free of the prefix's styles.
     */
    private static final String PREFIX ="§6§l【§aYSM§6§l】§r";
    public static Component withPrefix(Component comp) {
        return Component.literal(PREFIX).append(comp);
    }

    public static boolean isLocalPlayer(@Nullable Entity player) {
        // The dist test comes first, so on a dedicated server the client class is never reached.
        return player != null && FMLEnvironment.getDist() == Dist.CLIENT
                && player.getUUID().equals(Minecraft.getInstance().getUser().getProfileId());
    }

    public static boolean hasPermission(CommandSourceStack stack,Permission perm) {
        if (stack.permissions().hasPermission(perm)) return true;
        // In a game hosted by this client, the player signed in here passes even without the
        // permission.
        if (isLocalPlayer(stack.getEntity())) return true;
        return false;
    }

    public static void sendToCommandSource(@Nullable CommandSourceStack stack,Component comp,boolean allowLogging) {
        var server = ServerLifecycleHooks.getCurrentServer();
        // With no running server, the message is dropped.
        if (server==null) return;
        // Sending is queued on the server thread, so this method returns before delivery.
        server.execute(()->{
            CommandSourceStack src = null;
            if (stack!=null) {
                var player = stack.getEntity();
                if (player instanceof ServerPlayer) {
                    // The player is looked up again by UUID, and a player no longer online gives
                    // null.
                    var sp = server.getPlayerList().getPlayer(player.getUUID());
                    if (sp!=null) src=sp.createCommandSourceStack();
                }
            }
            // Otherwise the server's own command source receives the message.
            if (src==null) src = server.createCommandSourceStack();
            CommandSourceStack finalSource = src;
            finalSource.sendSuccess(()->comp,allowLogging);

        });
    }
}
