// Stand-in for Minecraft's command source: who runs a command (a player or the server console),
// where, with which permission level, and where its feedback goes.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack implements SharedSuggestionProvider {
    public static final SimpleCommandExceptionType ERROR_NOT_PLAYER =
            new SimpleCommandExceptionType(Component.translatable("permissions.requires.player"));
    private final MinecraftServer server;
    private final Entity entity;
    private final int permissionLevel;
    private final Consumer<Component> output;

    public CommandSourceStack(MinecraftServer server, Entity entity, int permissionLevel, Consumer<Component> output) {
        this.server = server;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    /** The source of a command a player types. */
    public static CommandSourceStack of(ServerPlayer player) {
        return new CommandSourceStack(player.getServer(), player, player.getPermissionLevel(), player::sendSystemMessage);
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerLevel getLevel() {
        return entity != null ? (ServerLevel) entity.level() : server.overworld();
    }

    public Entity getEntity() {
        return entity;
    }

    public ServerPlayer getPlayer() {
        return entity instanceof ServerPlayer player ? player : null;
    }

    public boolean isPlayer() {
        return entity instanceof ServerPlayer;
    }

    public Vec3 getPosition() {
        return entity != null ? entity.position() : Vec3.ZERO;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    /** The later form of the permission level: the permissions this source holds. */
    public net.minecraft.server.permissions.PermissionSet permissions() {
        return permission -> permissionLevel >= permission.level();
    }

    /**
     * In this stub, the message always goes only to the source's own output and broadcastToAdmins
     * is ignored; the game also passes it on to operators when the flag is set, and sends nothing
     * when the source is silent.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        output.accept(message.get());
    }

    /**
     * Unlike the game, which shows failures in red, this stub passes the message on unstyled.
     */
    public void sendFailure(Component message) {
        output.accept(message);
    }

    public void sendSystemMessage(Component message) {
        output.accept(message);
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw ERROR_NOT_PLAYER.create();
    }

    // SRG names (Forge): getEntity, getPlayerOrException, hasPermission
    public Entity m_81373_() {
        return getEntity();
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        return getPlayerOrException();
    }

    public boolean m_6761_(int level) {
        return hasPermission(level);
    }
}
