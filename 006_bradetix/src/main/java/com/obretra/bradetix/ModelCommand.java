package com.obretra.bradetix;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.resources.ResourceLocation;

/**
 * model <targets> <model_id> <texture>: sets the players' model and texture, as a player's own
 * choice does on the server (LocationPairPacket).
 */
public class ModelCommand {
    private static final String MODEL_LITERAL = "model";
    private static final String TARGETS_ARGUMENT = "targets";
    private static final String MODEL_ID_ARGUMENT = "model_id";
    private static final String TEXTURE_ARGUMENT = "texture";

    public static LiteralArgumentBuilder<CommandSourceStack> buildCommand() {
        return Commands.m_82127_(MODEL_LITERAL)
                .then(Commands.m_82129_(TARGETS_ARGUMENT, EntityArgument.m_91470_())
                        .then(Commands.m_82129_(MODEL_ID_ARGUMENT, CommandArguments.create())
                                .then(Commands.m_82129_(TEXTURE_ARGUMENT, ModelIdArgument.create())
                                        .executes(ModelCommand::setModel))));
    }

    private static int setModel(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ResourceLocation model = new ResourceLocation(BradeTix.MOD_ID, CommandArguments.getModelId(context, MODEL_ID_ARGUMENT));
        ResourceLocation texture = ResourcePaths.appendPath(model, ModelIdArgument.getModelId(context, TEXTURE_ARGUMENT));
        EntityArgument.m_91477_(context, TARGETS_ARGUMENT).forEach(player ->
                player.getCapability(ModelCapabilityProvider2.CAPABILITY).ifPresent(capability -> capability.setSelection(model, texture)));
        return 1;
    }
}
