/*
 * Builds the "scale" subcommand for sources that pass permission level 2: it takes player targets,
 * then a float of at least 0. setScale writes that float under "scale" into each target's model
 * parameters and syncs that holder.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;

/**
 * /ysm scale <targets> <scale>: sets the "scale" parameter of the players' models, for operators.
 */
public final class ScaleCommand {
    private static final String TARGETS = "targets";
    private static final String SCALE = "scale";

    public static LiteralArgumentBuilder<class_2168> build() {
        // One "scale" string names the literal, the float argument and the parameter key, so
        // changing SCALE changes all three.
        return class_2170.method_9247(SCALE).requires(source -> YsmChatUtils.hasCommandPermission(source, 2))
                .then(class_2170.method_9244(TARGETS, class_2186.method_9308())
                        .then(class_2170.method_9244(SCALE, FloatArgumentType.floatArg(0.0f))
                                .executes(ScaleCommand::setScale)));
    }

    private static int setScale(CommandContext<class_2168> context) throws CommandSyntaxException {
        float scale = FloatArgumentType.getFloat(context, SCALE);
        // Players with no model holder are skipped. Each holder syncs right after its own
        // parameter update.
        class_2186.method_9312(context, TARGETS).forEach(player -> player.getModelHolder().ifPresent(holder -> {
            holder.withModelData(parameters -> parameters.put(SCALE, scale));
            holder.sync();
        }));
        // Returns 1 however many targets were changed.
        return 1;
    }

    private ScaleCommand() {
    }
}
