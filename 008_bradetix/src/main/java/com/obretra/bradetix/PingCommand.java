/*
 * Registers a literal ping command that replies to the calling player with the mod version in a
 * translated message. It then sends a TickHandler to that player when ModelSyncConfig.isEnabled is
 * false for them.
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
    private static final String COMMAND_NAME = "ping";

    public static LiteralArgumentBuilder<class_2168> command() {
        return class_2170.method_9247(COMMAND_NAME).executes(PingCommand::execute);
    }

    private static int execute(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 player = ((class_2168) context.getSource()).method_9207();
        player.method_43496(class_2561.method_43469("message.yes_steve_model.client.ping_result", new Object[]{BradeTix.version}));
        if (!ModelSyncConfig.isEnabled(player)) {
            ModelSyncConfig.send(new TickHandler(), player);
        }
        // Brigadier treats the returned 1 as one successful execution.
        return 1;
    }
}
