package com.obretra.bradetix;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

/**
 * The local player's model commands under the client root: model MODEL_ID TEXTURE sets the model
 * the player's animation capability shows, with the model and texture names suggested
 * (ModelSuggestions).
 */
public class ModelSubCommands {
    private static final String MODEL = "model";
    private static final String MODEL_ID = "model_id";
    private static final String TEXTURE = "texture";

    public static LiteralArgumentBuilder<CommandSourceStack> createCommand() {
        return Commands.literal(MODEL)
                .then(Commands.argument(MODEL_ID, StringArgumentType.string())
                        .suggests(ModelSuggestions.modelSuggestions)
                        .then(Commands.argument(TEXTURE, StringArgumentType.string())
                                .suggests(ModelSuggestions.textureSuggestions)
                                .executes(ModelSubCommands::setModel)));
    }

    private static int setModel(CommandContext<CommandSourceStack> context) {
        String modelId = StringArgumentType.getString(context, MODEL_ID);
        String texture = StringArgumentType.getString(context, TEXTURE);
        // Without the capability (no model attached to the player) nothing changes.
        if (Minecraft.getInstance().player != null) {
            Minecraft.getInstance().player.getCapability(AnimationCapability.CAPABILITY)
                    .ifPresent(capability -> capability.setModel(modelId, texture));
        }
        return 1;
    }
}
