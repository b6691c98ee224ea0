/*
 * Builds the client-side command tree "debug <target>" and, when it runs, points ModelDebugger at
 * the named entity. The parsed entity is looked up again by id in the client level before it is
 * handed over.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.world.entity.Entity;

public class DebugCommand {

    private static final String DEBUG_LITERAL = "debug";

    private static final String TARGET_ARGUMENT = "target";


    public static LiteralArgumentBuilder<CommandSourceStack> buildCommand() {
        return Commands.literal(DEBUG_LITERAL).then(Commands.argument(TARGET_ARGUMENT, EntityArgument.entity()).executes(DebugCommand::execute));
    }

    private static int execute(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Minecraft minecraft = Minecraft.getInstance();
        Entity entity = EntityArgument.getEntity(context, TARGET_ARGUMENT);

        // The argument resolves an entity from the command source; fetching it again by id gets
        // the client level's copy, which is null if the client has no such entity. The command
        // returns 1 only when ModelDebugger accepts the target, and 0 otherwise.
        if (ModelDebugger.setTarget(minecraft.level.getEntity(entity.getId()))) {
            return Command.SINGLE_SUCCESS;
        } else {
            return 0;
        }
    }
}
