/*
 * Builds a permission-gated "play" command that takes target players and an animation name, then,
 * for each target that has the capability, either stops the current animation or plays the named
 * one.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_3222;

public class AnimationCommand {

    private static final String PLAY = "play";
    private static final String TARGETS = "targets";
    private static final String ANIMATION = "animation";
    private static final String STOP = "stop";


    /**
     * The tree is play <targets> <animation>. Only the full path has an executes handler. The
     * requires check passes level 2 to YsmChatUtils.hasCommandPermission.
     */
    public static LiteralArgumentBuilder<class_2168> buildPlayCommand() {
        var playCommand = class_2170.method_9247(PLAY)
                .requires(source -> YsmChatUtils.hasCommandPermission(source, 2));
        playCommand.then(class_2170
                .method_9244(TARGETS, class_2186.method_9308())
                .then(class_2170.method_9244(ANIMATION, StringArgumentType.string())
                        .suggests(ModelSuggestions.ANIMATION_SUGGESTIONS)
                        .executes(AnimationCommand::runAnimation)));

        return playCommand;
    }


    private static int runAnimation(CommandContext<class_2168> context) throws CommandSyntaxException {
        Collection<class_3222> targetPlayers = class_2186.method_9312(context, TARGETS);
        String animationName = StringArgumentType.getString(context, ANIMATION);
        // Players whose capability is absent are skipped without any message.
        targetPlayers.forEach(player -> {
            player.getCapability()
                    .ifPresent(serverPlayerCapability -> {
                        // The literal name "stop" is reserved, so an animation actually named
                        // "stop" cannot be started through this command.
                        if (STOP.equals(animationName)) {
                            serverPlayerCapability.stopAnimation(player);
                        } else {
                            serverPlayerCapability.playAnimation(player, animationName);
                        }
                    });
        });
        // Returns 1 however many players were affected.
        return 1;
    }
}
