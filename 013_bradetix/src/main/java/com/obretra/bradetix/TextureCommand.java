/*
 * Builds the brigadier tree "texture <targets> add|remove <model_id>" twice, once for each of two
 * command source types. Running either form turns the model argument into a namespaced resource
 * location, finds each target player's model-set capability, adds or removes that location, and
 * then sends the player the whole updated set. Players without the capability are skipped silently
 * by ifPresent. Both executors read the arguments back through the shared TARGETS and MODEL_ID
 * names, and both return 1 however many players changed.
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
 * texture &lt;targets&gt; add|remove &lt;model_id&gt;: grants a model to the players (their location
 * set, which a restricted model must be in to be chosen) or takes it back, and sends each player
 * its set (LocalTextureSetPacket).
 */
public class TextureCommand {
    /**
     * The tree and the executors look arguments up by these names, so a name changed on only one
     * side makes brigadier's argument lookup fail when the command runs.
     */
    private static final String TARGETS = "targets";
    private static final String MODEL_ID = "model_id";

    public static LiteralArgumentBuilder<CommandSource> create() {
        return Commands.func_197057_a("texture")
                .then(Commands.func_197056_a(TARGETS, EntityArgument.func_197094_d())
                        .then(Commands.func_197057_a("add").then(Commands.func_197056_a(MODEL_ID, ModelNameArgumentType.modelName())
                                .executes(context -> setGranted(context, true))))
                        .then(Commands.func_197057_a("remove").then(Commands.func_197056_a(MODEL_ID, ModelNameArgumentType.modelName())
                                .executes(context -> setGranted(context, false)))));
    }

    private static int setGranted(CommandContext<CommandSource> context, boolean granted) throws CommandSyntaxException {
        // The argument supplies only the path and the namespace is a fixed string, so an input
        // "alex" becomes <namespace>:alex whatever namespace the player typed.
        ResourceLocation model = new ResourceLocation("yes_steve_model", ModelNameArgumentType.getModelName(context, MODEL_ID));
        EntityArgument.func_197090_e(context, TARGETS).forEach(player ->
                player.getCapability(ModelCapabilityProvider.CAPABILITY).ifPresent(set -> {
                    // One method serves both verbs, and the flag picks the branch: true from the
                    // add literal, false from remove.
                    if (granted) {
                        set.addLocation(model);
                    } else {
                        set.removeLocation(model);
                    }
                    // The packet carries the player's full location set after the change, so a
                    // remove sends the set without the model rather than a removal notice.
                    NetworkHandler.sendToPlayer(new LocalTextureSetPacket(set.getLocations()), player);
                }));
        // Returns 1 even when no target had the capability, so the result does not show how many
        // players changed.
        return 1;
    }

    /**
     * The Forge 1.19 form (006): adds a model to the players' marked set or takes it out, as
     * TexturePacket does, and sends each player its set (ModelIdsSyncPacket).
     */
    public static com.mojang.brigadier.builder.LiteralArgumentBuilder<net.minecraft.commands.CommandSourceStack> buildCommand() {
        // Same shape as create, built on the other command API with CommandArguments as the model
        // argument type.
        return net.minecraft.commands.Commands.m_82127_("texture")
                .then(net.minecraft.commands.Commands.m_82129_(TARGETS, net.minecraft.commands.arguments.EntityArgument.m_91470_())
                        .then(net.minecraft.commands.Commands.m_82127_("add").then(net.minecraft.commands.Commands.m_82129_(MODEL_ID, CommandArguments.create())
                                .executes(context -> setMarked(context, true))))
                        .then(net.minecraft.commands.Commands.m_82127_("remove").then(net.minecraft.commands.Commands.m_82129_(MODEL_ID, CommandArguments.create())
                                .executes(context -> setMarked(context, false)))));
    }

    private static int setMarked(CommandContext<net.minecraft.commands.CommandSourceStack> context, boolean marked) throws CommandSyntaxException {
        // Locations here use BradeTix.MOD_ID as namespace, not the fixed string in setGranted, so
        // the two forms store different ids for the same typed name.
        net.minecraft.resources.ResourceLocation model = new net.minecraft.resources.ResourceLocation(BradeTix.MOD_ID, CommandArguments.getModelId(context, MODEL_ID));
        net.minecraft.commands.arguments.EntityArgument.m_91477_(context, TARGETS).forEach(player ->
                player.getCapability(ModelCapabilityProvider.CAPABILITY2).ifPresent(set -> {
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
