// Stand-in for the game's command source under its Forge 1.16 (MCP) names: who runs a command (a player, or the
// server), with its permission level; feedback and errors go to the player.
package net.minecraft.command;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Util;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class CommandSource implements ISuggestionProvider {
    private final MinecraftServer server;
    private final Entity entity;
    private final int permissionLevel;

    public CommandSource(MinecraftServer server, Entity entity, int permissionLevel) {
        this.server = server;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    /** Whether it has at least this permission level. */
    public boolean func_197034_c(int level) {
        return permissionLevel >= level;
    }

    /** The entity running the command, or null. */
    public Entity func_197022_f() {
        return entity;
    }

    /** The server. */
    public MinecraftServer func_197028_i() {
        return server;
    }

    /** Sends feedback. */
    public void func_197030_a(ITextComponent message, boolean allowLogging) {
        if (entity instanceof ServerPlayerEntity player) player.func_145747_a(message, Util.field_240973_b_);
    }

    /** Sends an error. */
    public void func_197021_a(ITextComponent message) {
        func_197030_a(new StringTextComponent(message.getString()), false);
    }
}
