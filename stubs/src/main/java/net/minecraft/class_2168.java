// Stand-in for Minecraft's command source (ServerCommandSource), in intermediary names (the Fabric parts): who runs
// a command (a player, or the console), with a permission level; what it is sent goes to that player's chat or to the
// console's output.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.LiteralMessage;
import java.util.function.Consumer;
import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private static final SimpleCommandExceptionType REQUIRES_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));
    private final MinecraftServer server;
    private final class_3222 player;
    private final int permissionLevel;
    private final Consumer<class_2561> output;

    public class_2168(MinecraftServer server, class_3222 player, int permissionLevel, Consumer<class_2561> output) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    /** A player's own command source: its permission level, replies in its chat. */
    public static class_2168 of(class_3222 player, int permissionLevel) {
        return new class_2168(player.method_5682(), player, permissionLevel, player::method_43496);
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public boolean method_43737() {
        return player != null;
    }

    public class_3222 method_44023() {
        return player;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw REQUIRES_PLAYER.create();
        return player;
    }

    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    public void method_45068(class_2561 message) {
        output.accept(message);
    }

    /** Sends feedback to the source (whether operators are told too is not kept here). */
    public void method_9226(java.util.function.Supplier<class_2561> message, boolean broadcastToOps) {
        output.accept(message.get());
    }

    /** The entity running the command, or null. */
    public class_1297 method_9228() {
        return player;
    }
}
