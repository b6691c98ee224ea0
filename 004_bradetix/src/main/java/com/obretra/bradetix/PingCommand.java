/*
 * Registers a "ping" command that replies to the calling player with the mod version and, for a
 * player not reported as modded, also sends a ModPacket51.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class PingCommand {
    private static final String commandName = "ping";

    public static LiteralArgumentBuilder<class_2168> build() {
        return ((LiteralArgumentBuilder) class_2170.method_9247("ping").executes(PingCommand::execute));
    }

    private static int execute(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 player = ((class_2168) context.getSource()).method_9207();
        player.method_43496(class_2561.method_43469("message.yes_steve_model.client.ping_result", new Object[]{BradeTix.version}));
        // Every caller gets the reply, but only players that ModNetworking does not report as
        // modded also receive the packet.
        if (!ModNetworking.isPlayerModded(player)) {
            ModNetworking.sendToPlayer(new ModPacket51(), player);
        }
        // Returns 1 as the command result on each run that completes.
        return 1;
    }
}
