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
        ResourceLocation model = new ResourceLocation("yes_steve_model", ModelNameArgumentType.getModelName(context, MODEL_ID));
        EntityArgument.func_197090_e(context, TARGETS).forEach(player ->
                player.getCapability(ModelCapabilityProvider.CAPABILITY).ifPresent(set -> {
                    if (granted) {
                        set.addLocation(model);
                    } else {
                        set.removeLocation(model);
                    }
                    NetworkHandler.sendToPlayer(new LocalTextureSetPacket(set.getLocations()), player);
                }));
        return 1;
    }
}
