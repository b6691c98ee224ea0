/*
 * Defines a Brigadier play subcommand that takes a targets selector followed by an animation name,
 * and applies that name to each resolved player's animatable. buildPlayCommand wires the
 * suggestions and the executor together. executePlay reads both arguments back under the same
 * names the builder registered, so the name constants tie the two methods together.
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

public class FabricAnimationCommand {

    private static final String PLAY_NAME = "play";
    private static final String TARGETS_ARG = "targets";
    private static final String ANIMATION_ARG = "animation";
    private static final String STOP_NAME = "stop";

    public static LiteralArgumentBuilder<class_2168> buildPlayCommand() {
        // Requires permission level 2.
        LiteralArgumentBuilder<class_2168> argumentBuilder = class_2170.method_9247(PLAY_NAME).requires(commandSourceStack -> YsmChatUtils.hasCommandPermission(commandSourceStack, 2));
        // Only the animation node has an executor, so a command that names targets but no
        // animation is rejected as incomplete rather than run.
        argumentBuilder.then(class_2170.method_9244(TARGETS_ARG, class_2186.method_9308()).then(class_2170.method_9244(ANIMATION_ARG, StringArgumentType.string()).suggests(AnimationSuggestionProvider.PROVIDER).executes(FabricAnimationCommand::executePlay)));

        return argumentBuilder;
    }

    private static int executePlay(CommandContext<class_2168> commandContext) throws CommandSyntaxException {
        Collection<class_3222> collection = class_2186.method_9312(commandContext, TARGETS_ARG);
        // StringArgumentType.string accepts one unquoted word or a quoted string, so an animation
        // name containing spaces must be quoted.
        String string = StringArgumentType.getString(commandContext, ANIMATION_ARG);
        // Targets without an animatable are skipped silently.
        collection.forEach(serverPlayer -> serverPlayer.getAnimatable().ifPresent(animatable -> {
            // The name "stop" always stops the current animation, so an animation with that name
            // cannot be played here.
            if (STOP_NAME.equals(string)) {
                animatable.stopAnimation();
            } else {
                animatable.playAnimation(string);
            }
        }));
        // Returns 1 whatever the number of targets.
        return 1;
    }
}
