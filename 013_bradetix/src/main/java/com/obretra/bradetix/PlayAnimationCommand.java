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

    private static final String PLAY = "play";
    private static final String TARGETS = "targets";
    private static final String ANIMATION = "animation";
    private static final String STOP = "stop";

    public static LiteralArgumentBuilder<CommandSource> buildPlayCommand() {
        LiteralArgumentBuilder<CommandSource> root = Commands.func_197057_a(PLAY);
        root.then(Commands.func_197056_a(TARGETS, EntityArgument.func_197094_d())
                .then(Commands.func_197056_a(ANIMATION, ModelNameArgument.create()).executes(PlayAnimationCommand::executePlay)));
        return root;
    }

    private static int executePlay(CommandContext<CommandSource> context) throws CommandSyntaxException {
        final Collection<ServerPlayerEntity> targets = EntityArgument.func_197090_e(context, TARGETS);
        final String animation = ModelNameArgument.getModelName(context, ANIMATION);
        targets.forEach(serverPlayerEntity -> serverPlayerEntity.getCapability(PlayerCapabilities.modelCapability).ifPresent(capability -> {
            if (STOP.equals(animation)) {
                capability.stop();
            } else {
                capability.load(animation);
            }
        }));
        return 1;
    }
}
