/*
 * Builds a brigadier literal named model whose only executable path is targets, then model_id,
 * then texture. setModel runs only when all three are given; it reads both strings and hands them
 * to each resolved target's model holder.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;

/**
 * /ysm model <targets> <model_id> <texture>: sets the players' model and texture, for operators
 * (the Forge 1.16 version's ModelCommand on set A's names; that class holds the name).
 */
public final class FabricModelCommand {
    /**
     * These names are used both when building the tree and when reading values in setModel, so
     * they must stay identical or the lookups fail.
     */
    private static final String TARGETS = "targets";
    private static final String MODEL_ID = "model_id";
    private static final String TEXTURE = "texture";

    public static LiteralArgumentBuilder<class_2168> build() {
        // The requires check, with 2 passed to hasCommandPermission, gates the whole subtree, and
        // executes sits only on the texture node, so stopping after targets or model_id runs
        // nothing.
        return class_2170.method_9247("model").requires(source -> YsmChatUtils.hasCommandPermission(source, 2))
                .then(class_2170.method_9244(TARGETS, class_2186.method_9308())
                        .then(class_2170.method_9244(MODEL_ID, StringArgumentType.string())
                                .then(class_2170.method_9244(TEXTURE, StringArgumentType.string())
                                        .executes(FabricModelCommand::setModel))));
    }

    private static int setModel(CommandContext<class_2168> context) throws CommandSyntaxException {
        // StringArgumentType.string takes one word or a quoted string, so names with spaces must
        // be quoted.
        String model = StringArgumentType.getString(context, MODEL_ID);
        String texture = StringArgumentType.getString(context, TEXTURE);
        // Targets with an empty model holder are skipped silently.
        class_2186.method_9312(context, TARGETS).forEach(player ->
                player.getModelHolder().ifPresent(holder -> holder.setModelAndTexture(model, texture)));
        // Returns 1 however many targets changed, including none.
        return 1;
    }

    private FabricModelCommand() {
    }
}
