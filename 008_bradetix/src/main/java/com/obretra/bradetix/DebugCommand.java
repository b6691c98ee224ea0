/*
 * Registers a "debug" command that takes one entity target and prints debug information about it.
 * buildCommand returns the literal node with the target argument attached, and execute runs when
 * the command is given with a target. The entity from the argument is resolved again by its id in
 * minecraft.field_1687, and that entity goes to DebugHelper.printDebugInfo.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2300;
import net.minecraft.class_310;

public class DebugCommand {
    private static final String DEBUG_LITERAL = "debug";
    private static final String TARGET_ARG = "target";

    public static LiteralArgumentBuilder<class_2168> buildCommand() {
        LiteralArgumentBuilder<class_2168> debugBuilder = class_2170.method_9247(DEBUG_LITERAL);

        // Execution is attached only to the argument node, so a bare "debug" with no target has
        // nothing to run.
        RequiredArgumentBuilder<class_2168, class_2300> targetArgument = class_2170
                .method_9244(TARGET_ARG, class_2186.method_9309())
                .executes(DebugCommand::execute);

        return debugBuilder.then(targetArgument);
    }

    private static int execute(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_310 minecraft = class_310.method_1551();

        // The parsed entity is used only for its id, so the entity passed on is the one that
        // field_1687 holds under that id.
        class_1297 targetEntity = class_2186.method_9313(context, TARGET_ARG);
        class_1297 playerEntity = minecraft.field_1687.method_8469(targetEntity.method_5628());

        // Returns 1 when printDebugInfo reports success and 0 otherwise, as the command result.
        if (DebugHelper.printDebugInfo(playerEntity)) {
            return 1;
        }
        return 0;
    }
}
