/*
 * Builds two forms of the brigadier command play <targets> <animation>, one on CommandSource and
 * one on CommandSourceStack. Each form runs only when both arguments are given. For every target
 * player that has the model capability, the name "stop" stops the capability, and any other name
 * is passed on to be loaded or played. Only the CommandSource form calls NetworkHandler.syncModel
 * afterwards. Both forms return 1.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.entity.player.ServerPlayerEntity;

public class PlayAnimationCommand {

    /**
     * The builders register the arguments under these names, and the execute methods look them up
     * by the same strings, so a rename must change both.
     */
    private static final String PLAY = "play";
    private static final String TARGETS = "targets";
    private static final String ANIMATION = "animation";
    private static final String STOP = "stop";

    public static LiteralArgumentBuilder<CommandSource> buildPlayCommand() {
        LiteralArgumentBuilder<CommandSource> root = Commands.func_197057_a(PLAY);
        // The executes call sits only on the animation node, so neither play alone nor play
        // <targets> can be run.
        root.then(Commands.func_197056_a(TARGETS, EntityArgument.func_197094_d())
                .then(Commands.func_197056_a(ANIMATION, ModelNameArgument.create()).executes(PlayAnimationCommand::executePlay)));
        return root;
    }

    private static int executePlay(CommandContext<CommandSource> context) throws CommandSyntaxException {
        final Collection<ServerPlayerEntity> targets = EntityArgument.func_197090_e(context, TARGETS);
        final String animation = ModelNameArgument.getModelName(context, ANIMATION);
        targets.forEach(serverPlayerEntity -> serverPlayerEntity.getCapability(PlayerCapabilities.modelCapability).ifPresent(capability -> {
            // A model named exactly "stop" can never be loaded through this form of the command.
            if (STOP.equals(animation)) {
                capability.stop();
            } else {
                capability.load(animation);
            }
            // The sync happens inside ifPresent, after the stop or load. Targets without the
            // capability are not synced.
            NetworkHandler.syncModel(serverPlayerEntity);
        }));
        // The result is 1 for any number of targets, including those that lacked the capability.
        return 1;
    }

    // The Forge 1.19 form (006): play <targets> <animation> in that version's names; only the full
    // form executes, so a partial command reports incomplete input.
    public static LiteralArgumentBuilder<net.minecraft.commands.CommandSourceStack> buildCommand() {
        LiteralArgumentBuilder<net.minecraft.commands.CommandSourceStack> builder = net.minecraft.commands.Commands.m_82127_(PLAY);
        builder.then(
                net.minecraft.commands.Commands.m_82129_(TARGETS, (com.mojang.brigadier.arguments.ArgumentType) net.minecraft.commands.arguments.EntityArgument.m_91470_())
                        .then(net.minecraft.commands.Commands.m_82129_(ANIMATION,
                                ModelNameArgument.create())
                                .executes(PlayAnimationCommand::playAnimation)));
        return builder;
    }

    private static int playAnimation(CommandContext<net.minecraft.commands.CommandSourceStack> commandContext) throws CommandSyntaxException {
        Collection<net.minecraft.server.level.ServerPlayer> playerEntity =
                net.minecraft.commands.arguments.EntityArgument.m_91477_(commandContext, TARGETS);
        String str = ModelNameArgument.getModelArgument(commandContext, ANIMATION);
        playerEntity.forEach(serverPlayerEntity -> {
            // Players without the capability are skipped silently.
            serverPlayerEntity.getCapability(ModelCapabilityProvider2.CAPABILITY)
                    .ifPresent(modelCapability -> {
                        // "stop" is reserved: an animation with that exact name cannot be played,
                        // because it stops the current one instead.
                        if (STOP.equals(str)) {
                            modelCapability.stop();
                        } else {
                            modelCapability.play(str);
                        }
                    });
        });
        // Always reports 1, whatever the number of targets or how many had the capability.
        return 1;
    }
}
