package com.obretra.bradetix;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.resources.ResourceLocation;

/**
 * texture <targets> add|remove <model_id>: adds a model to the players' marked set or takes it out,
 * as TexturePacket does, and sends each player its set (ModelIdsSyncPacket).
 */
public class TextureCommand {
    private static final String TEXTURE_LITERAL = "texture";
    private static final String TARGETS_ARGUMENT = "targets";
    private static final String MODEL_ID_ARGUMENT = "model_id";

    public static LiteralArgumentBuilder<CommandSourceStack> buildCommand() {
        return Commands.m_82127_(TEXTURE_LITERAL)
                .then(Commands.m_82129_(TARGETS_ARGUMENT, EntityArgument.m_91470_())
                        .then(Commands.m_82127_("add").then(Commands.m_82129_(MODEL_ID_ARGUMENT, CommandArguments.create())
                                .executes(context -> setMarked(context, true))))
                        .then(Commands.m_82127_("remove").then(Commands.m_82129_(MODEL_ID_ARGUMENT, CommandArguments.create())
                                .executes(context -> setMarked(context, false)))));
    }

    private static int setMarked(CommandContext<CommandSourceStack> context, boolean marked) throws CommandSyntaxException {
        ResourceLocation model = new ResourceLocation(BradeTix.MOD_ID, CommandArguments.getModelId(context, MODEL_ID_ARGUMENT));
        EntityArgument.m_91477_(context, TARGETS_ARGUMENT).forEach(player ->
                player.getCapability(ModelCapabilityProvider.CAPABILITY).ifPresent(set -> {
                    if (marked) {
                        set.addLocation(model);
                    } else {
                        set.removeLocation(model);
                    }
                    ClientSetupTasks.sendTo(new ModelIdsSyncPacket(set.getLocations()), player);
                }));
        return 1;
    }
}
