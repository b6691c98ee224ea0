/*
 * Builds a "model" command with arguments for targets, a model name and a texture name. Its
 * executes step turns the name into a location in the yes_steve_model namespace, derives the
 * texture from that location and the texture argument, and gives both to each target's capability.
 * create and setModel are the 1.16 form, which also calls NetworkHandler.syncModel per player.
 * buildCommand and selectModel are the 1.19 form, which only calls setSelection.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.util.ResourceLocation;

/**
 * model &lt;targets&gt; &lt;model_id&gt; &lt;texture&gt;: sets the players' model and texture, as a
 * player's own choice does on the server (SyncPacket).
 */
public class ModelCommand {
    /**
     * The builders and the getters in the executes steps share these argument names, so a renamed
     * constant keeps both sides matched.
     */
    private static final String TARGETS = "targets";
    private static final String MODEL_ID = "model_id";
    private static final String TEXTURE = "texture";

    public static LiteralArgumentBuilder<CommandSource> create() {
        return Commands.func_197057_a("model")
                .then(Commands.func_197056_a(TARGETS, EntityArgument.func_197094_d())
                        .then(Commands.func_197056_a(MODEL_ID, ModelNameArgumentType.modelName())
                                .then(Commands.func_197056_a(TEXTURE, ModelIdArgument.create())
                                        .executes(ModelCommand::setModel))));
    }

    private static int setModel(CommandContext<CommandSource> context) throws CommandSyntaxException {
        ResourceLocation model = new ResourceLocation("yes_steve_model", ModelNameArgumentType.getModelName(context, MODEL_ID));
        ResourceLocation texture = ResourcePaths.appendPath(model, ModelIdArgument.getModelId(context, TEXTURE));
        EntityArgument.func_197090_e(context, TARGETS).forEach(player -> {
            // A target without the capability is skipped silently here.
            player.getCapability(PlayerCapabilities.modelCapability).ifPresent(capability -> capability.put(model, texture));
            // syncModel runs for every target, including one whose capability was absent and so
            // was not changed.
            NetworkHandler.syncModel(player);
        });
        // The result is 1 however many players were targeted.
        return 1;
    }

    /**
     * The Forge 1.19 form (006): the same command in that version's names.
     */
    public static com.mojang.brigadier.builder.LiteralArgumentBuilder<net.minecraft.commands.CommandSourceStack> buildCommand() {
        return net.minecraft.commands.Commands.m_82127_("model")
                .then(net.minecraft.commands.Commands.m_82129_(TARGETS, net.minecraft.commands.arguments.EntityArgument.m_91470_())
                        .then(net.minecraft.commands.Commands.m_82129_(MODEL_ID, CommandArguments.create())
                                .then(net.minecraft.commands.Commands.m_82129_(TEXTURE, ModelIdArgument.create())
                                        .executes(ModelCommand::selectModel))));
    }

    private static int selectModel(CommandContext<net.minecraft.commands.CommandSourceStack> context) throws CommandSyntaxException {
        net.minecraft.resources.ResourceLocation model = new net.minecraft.resources.ResourceLocation(BradeTix.MOD_ID, CommandArguments.getModelId(context, MODEL_ID));
        net.minecraft.resources.ResourceLocation texture = ResourcePaths.appendPath(model, ModelIdArgument.getModelId(context, TEXTURE));
        net.minecraft.commands.arguments.EntityArgument.m_91477_(context, TARGETS).forEach(player ->
                player.getCapability(ModelCapabilityProvider2.CAPABILITY).ifPresent(capability -> capability.setSelection(model, texture)));
        return 1;
    }
}
