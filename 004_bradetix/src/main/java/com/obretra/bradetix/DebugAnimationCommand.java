/*
 * Builds a debug command tree with three branches. The "var" branch parses a Molang expression and
 * plays it as a custom animation on the player's animator. The "state" branch picks an animation
 * controller by id. The "clear" branch resets the animator and the shared state in
 * AnimationStateHelper. Each handler first checks isPlayerReady and then queues the animator work
 * through minecraft.execute, so parsing and argument reading happen before the animator is
 * touched.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class DebugAnimationCommand {
    private static final String WATCH_SUBCOMMAND = "watch";
    private static final String VAR_SUBCOMMAND = "var";
    private static final String STATE_SUBCOMMAND = "state";
    private static final String CLEAR_SUBCOMMAND = "clear";
    private static final String EXP_ARG = "exp";
    private static final String CONTROLLER_ARG = "controller";

    public static LiteralArgumentBuilder<class_2168> buildCommand() {
        LiteralArgumentBuilder commandBuilder = class_2170.method_9247(WATCH_SUBCOMMAND);
        LiteralArgumentBuilder varBuilder = class_2170.method_9247(VAR_SUBCOMMAND);
        LiteralArgumentBuilder stateBuilder = class_2170.method_9247(STATE_SUBCOMMAND);
        LiteralArgumentBuilder clearBuilder = class_2170.method_9247(CLEAR_SUBCOMMAND);
        // Suppliers make a fresh argument builder on each get(); greedyString lets the expression
        // take the rest of the input, spaces included, while string() takes one word or a quoted
        // string.
        Supplier expArgBuilder = () -> class_2170.method_9244(EXP_ARG, StringArgumentType.greedyString()).suggests(AnimationSuggestionProviders.WATCH_EXPRESSIONS);
        Supplier controllerArgBuilder = () -> class_2170.method_9244(CONTROLLER_ARG, StringArgumentType.string()).suggests(AnimationSuggestionProviders.CONTROLLERS);

        // Resulting shapes: watch var <exp>, watch state <controller>, watch clear.
        commandBuilder.then(varBuilder.then(((RequiredArgumentBuilder) expArgBuilder.get()).executes(DebugAnimationCommand::runExpression)));
        commandBuilder.then(stateBuilder.then(((RequiredArgumentBuilder) controllerArgBuilder.get()).executes(DebugAnimationCommand::selectController)));
        commandBuilder.then(clearBuilder.executes(DebugAnimationCommand::resetAnimation));

        return commandBuilder;
    }

    /**
     * Every handler returns 1, whether it succeeds, finds no player or hits a parse error; only
     * the parse error sends feedback to the command source.
     */
    private static int runExpression(CommandContext<class_2168> context) {
        if (!isPlayerReady()) {
            return 1;
        }
        class_310 minecraft = class_310.method_1551();
        String expression = StringArgumentType.getString(context, EXP_ARG);
        MolangExpression molangParser = null;
        // Parsing is done here rather than in the queued task, so a syntax error is reported at
        // once and nothing is queued.
        try {
            molangParser = MolangParser.parse(expression);
        } catch (MolangException e) {
            ((class_2168) context.getSource()).method_9213(class_2561.method_43469("message.yes_steve_model.model.debug_animation.parser_error", new Object[]{e.getMessage()}));
            return 1;
        }
        // The lambda below needs an effectively final variable, and molangParser is reassigned
        // inside the try.
        MolangExpression finalMolangParser = molangParser;
        minecraft.execute(() -> {
            minecraft.field_1724.getAnimationProvider().ifPresent(provider -> {
                // The raw expression text is passed along with its parsed form, and the animation
                // is played in the POST_ANIMATION stage.
                provider.getAnimator().playAnimation(AnimationTiming.Stage.POST_ANIMATION, expression, finalMolangParser);
                AnimationMode.currentMode = AnimationMode.Type.CUSTOM;
                provider.getAnimator().setEnabled(true);
            });
        });
        return 1;
    }

    private static int resetAnimation(CommandContext<class_2168> context) {
        if (!isPlayerReady()) {
            return 1;
        }
        class_310 minecraft = class_310.method_1551();
        minecraft.execute(() -> {
            minecraft.field_1724.getAnimationProvider().ifPresent(provider -> {
                provider.getAnimator().reset();
            });
        });
        // This reset runs straight away on the calling thread, outside the queued task that resets
        // the animator.
        AnimationStateHelper.reset();
        return 1;
    }

    private static int selectController(CommandContext<class_2168> context) {
        if (!isPlayerReady()) {
            return 1;
        }
        class_310 minecraft = class_310.method_1551();
        String controllerId = StringArgumentType.getString(context, CONTROLLER_ARG);
        minecraft.execute(() -> {
            minecraft.field_1724.getAnimationProvider().ifPresent(provider -> {
                List<ModelProvider> controllers = provider.getControllers().getModels();
                // The loop has no break, so the last matching index wins: with ids [a, b, a] and
                // argument "a", the active controller becomes 2. If no id matches, the active
                // controller stays as it was, but the mode is still switched to CUSTOM and the
                // animator is still enabled.
                for (int i = 0; i < controllers.size(); i++) {
                    ModelProvider controller = controllers.get(i);
                    if (controller.getId().equals(controllerId)) {
                        AnimationStateHelper.setActiveController(i);
                    }
                }
                AnimationMode.currentMode = AnimationMode.Type.CUSTOM;
                provider.getAnimator().setEnabled(true);
            });
        });
        return 1;
    }

    private static boolean isPlayerReady() {
        return class_310.method_1551() != null && class_310.method_1551().field_1724 != null;
    }
}
