/*
 * Helpers for a chat prefix, permission checks and server-side command feedback, where the player
 * running this client also counts as permitted.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

public class CommandUtil {
    private static final String prefix = "§6§l【§aYSM§6§l】§r";

    public static Component withPrefix(Component component) {
        return Component.literal(prefix).append(component);
    }

    public static boolean isLocalPlayer(Entity entity) {
        // The dist check comes before Minecraft.getInstance(), so on a dedicated server the
        // client-only call is never reached; a match means the entity's UUID is the logged-in
        // user's profile id.
        return entity != null && FMLEnvironment.dist == Dist.CLIENT && entity.getUUID().equals(Minecraft.getInstance().getUser().getProfileId());
    }

    public static boolean hasEntityPermission(@Nullable Entity entity, int permissionLevel) {
        if (entity == null) {
            return false;
        }
        // A level the entity lacks can still pass when the entity is the local player.
        if (entity.hasPermissions(permissionLevel)) {
            return true;
        }
        return isLocalPlayer(entity);
    }

    public static boolean hasStackPermission(CommandSourceStack commandSourceStack, int permissionLevel) {
        if (commandSourceStack.hasPermission(permissionLevel)) {
            return true;
        }
        // Sources with no entity, such as the server console, pass only through the level check.
        return commandSourceStack.getEntity() != null && isLocalPlayer(commandSourceStack.getEntity());
    }

    public static void sendFeedback(@Nullable CommandSourceStack source, Component component, boolean broadcastToOps) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            return;
        }
        // The message is queued on the server thread; with no running server it is dropped without
        // notice.
        server.execute(() -> {
            CommandSourceStack sendTarget = null;
            if (source != null && source.getEntity() instanceof ServerPlayer) {
                // The player is looked up again by UUID, so one who has left falls back to the
                // server's own source.
                ServerPlayer player = server.getPlayerList().getPlayer(source.getEntity().getUUID());
                if (player != null) {
                    sendTarget = player.createCommandSourceStack();
                }
            }
            if (sendTarget == null) {
                sendTarget = server.createCommandSourceStack();
            }
            sendTarget.sendSuccess(() -> component, broadcastToOps);
        });
    }
}
