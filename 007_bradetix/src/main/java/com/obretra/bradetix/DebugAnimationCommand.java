/*
 * Builds the client-side "watch" command tree with three branches: "var" takes an expression that
 * runs to the end of the line, "state" takes one controller name, and "clear" takes no argument.
 * The var branch parses the expression right away and reports a parse error as a translated
 * failure message. On success it queues the tracking work onto the client thread. Both var and
 * state start tracking the local player when the overlay has no tracked animator yet. Every
 * handler returns 1, even when no player is present, so the return value never signals failure.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class DebugAnimationCommand {

    private static final String WATCH = "watch";

    private static final String VAR = "var";

    private static final String STATE = "state";

    private static final String CLEAR = "clear";

    private static final String EXP = "exp";

    private static final String CONTROLLER = "controller";

    public DebugAnimationCommand() {
    }

    public static LiteralArgumentBuilder<CommandSourceStack> build() {
        LiteralArgumentBuilder<CommandSourceStack> builder = Commands.literal("watch");
        LiteralArgumentBuilder<CommandSourceStack> varLiteral = Commands.literal("var");
        LiteralArgumentBuilder<CommandSourceStack> stateLiteral = Commands.literal("state");
        LiteralArgumentBuilder<CommandSourceStack> clearLiteral = Commands.literal("clear");
        // The suppliers make a fresh argument builder on each get(). greedyString lets the
        // expression take the rest of the input, spaces included.
        Supplier<RequiredArgumentBuilder<CommandSourceStack, String>> expArg = () -> Commands.argument("exp",
                        StringArgumentType.greedyString())
                .suggests(DebugSuggestions.EXPRESSIONS);
        // StringArgumentType.string() reads a single word, or a quoted string when the name holds
        // spaces.
        Supplier<RequiredArgumentBuilder<CommandSourceStack, String>> controllerArg = () -> Commands.argument(
                        "controller", StringArgumentType.string())
                .suggests(DebugSuggestions.CONTROLLERS);
        builder.then(varLiteral.then(expArg.get().executes(DebugAnimationCommand::executeVar)));
        builder.then(stateLiteral.then(controllerArg.get().executes(DebugAnimationCommand::executeState)));
        builder.then(clearLiteral.executes(DebugAnimationCommand::executeClear));
        return builder;
    }

    private static int executeVar(CommandContext<CommandSourceStack> context) {
        if (!isPlayerReady()) {
            return 1;
        }
        Minecraft minecraft = Minecraft.getInstance();
        String exp = StringArgumentType.getString(context, "exp");
        AnimationInfo info;
        try {
            // Parsing runs on the calling thread, so a syntax error is reported before anything is
            // queued.
            info = ScriptEnginePool.evaluate(exp);
        } catch (MolangException e) {
            ((CommandSourceStack) context.getSource()).sendFailure(
                    Component.translatable("message.yes_steve_model.model.debug_animation.parser_error",
                            e.getMessage()));
            return 1;
        }

        // The listener is registered on the client thread, and only when PlayerVariableData exists
        // for the local player. Otherwise nothing is tracked and no message is sent.
        minecraft.execute(() -> PlayerVariableData.find(minecraft.player).ifPresent(data -> {
            DebugAnimationOverlay.getVariableProvider().trackAnimation(AnimationListener.Event.POST_ANIMATION, exp,
                    info);
            if (!DebugAnimationOverlay.hasTrackedAnimator()) {
                DebugAnimationOverlay.trackLocalPlayer();
            }
        }));
        return 1;
    }

    private static int executeClear(CommandContext<CommandSourceStack> context) {
        if (!isPlayerReady()) {
            return 1;
        } else {
            Minecraft minecraft = Minecraft.getInstance();
            minecraft.execute(
                    () -> PlayerVariableData.find(minecraft.player)
                            .ifPresent(data -> DebugAnimationOverlay.getVariableProvider().clearTrackedAnimations())
            );
            // Debug lines are cleared at once on the calling thread. Tracked animations are
            // cleared later on the client thread, and only if player data exists.
            DebugAnimationOverlay.clearDebugLines();
            return 1;
        }
    }

    private static int executeState(CommandContext<CommandSourceStack> context) {
        if (!isPlayerReady()) {
            return 1;
        }
        Minecraft minecraft = Minecraft.getInstance();
        String controllerName = StringArgumentType.getString(context, "controller");
        // The name goes to the overlay as typed. No controller lookup or validation happens here.
        DebugAnimationOverlay.addDebugLine(controllerName);

        if (!DebugAnimationOverlay.hasTrackedAnimator()) {
            DebugAnimationOverlay.trackLocalPlayer();
        }

        return 1;
    }

    /**
     * Both the client instance and its local player must be non-null before any handler acts.
     */
    private static boolean isPlayerReady() {
        return Minecraft.getInstance() != null && Minecraft.getInstance().player != null;
    }
}
