/*
 * Builds a command tree whose innermost node runs playExtra, which reads the chosen name and the
 * resolved targets and updates each target's model capability: the name "stop" clears the extra
 * animation, and any other name sets it.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;

/**
 * animation <targets> <animation>: plays one of the model's extra animations on the players, as a
 * pick on the roulette does on the server (ExtraPacket); "stop" ends it.
 */
public class AnimationCommand {
    private static final String ANIMATION_LITERAL = "animation";
    private static final String TARGETS_ARGUMENT = "targets";
    private static final String ANIMATION_ARGUMENT = "animation";
    private static final String STOP_LITERAL = "stop";

    /**
     * Only the innermost node has executes, so Brigadier rejects input that stops before both
     * arguments as incomplete instead of reaching playExtra.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> buildCommand() {
        return Commands.m_82127_(ANIMATION_LITERAL)
                .then(Commands.m_82129_(TARGETS_ARGUMENT, EntityArgument.m_91470_())
                        .then(Commands.m_82129_(ANIMATION_ARGUMENT, ModelNameArgument.create())
                                .executes(AnimationCommand::playExtra)));
    }

    private static int playExtra(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String name = ModelNameArgument.getModelArgument(context, ANIMATION_ARGUMENT);
        // Targets without the capability are skipped silently through ifPresent.
        EntityArgument.m_91477_(context, TARGETS_ARGUMENT).forEach(player ->
                player.getCapability(ModelCapabilityProvider2.CAPABILITY).ifPresent(capability -> {
                    // Checked before setExtra, so a model named "stop" can never be played.
                    if (STOP_LITERAL.equals(name)) {
                        capability.resetExtra();
                    } else {
                        capability.setExtra(name);
                    }
                }));
        // Returns 1 whatever the number of targets, even when none had the capability.
        return 1;
    }
}
