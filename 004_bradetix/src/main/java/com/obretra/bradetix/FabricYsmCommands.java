/*
 * Builds a root "ysm" literal command in one of two forms and hands it to Fabric's command
 * registration event, which registers that same prebuilt root each time the callback fires.
 * registerSubcommands attaches six subcommand builders under the root. registerAnyCommand instead
 * accepts any trailing text and replies with a status or notice message.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class FabricYsmCommands {

    private static final String COMMAND_NAME = "ysm";

    public static void registerSubcommands() {
        LiteralArgumentBuilder<class_2168> root = class_2170.method_9247(COMMAND_NAME);

        root.then(FabricModelCommand.build());
        root.then(ScaleCommand.build());
        root.then(ListCommand.build());
        root.then(FabricAnimationCommand.buildPlayCommand());
        root.then(ReloadCommand.build());
        root.then(PingCommand.build());

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(root);
        });
    }

    public static void registerAnyCommand() {
        LiteralArgumentBuilder<class_2168> root = class_2170.method_9247(COMMAND_NAME);
        // The greedy string takes the rest of the input, so any text after ysm reaches this one
        // handler.
        root.then(class_2170.method_9244("any", StringArgumentType.greedyString()).executes((ctx) -> {
            // The source check picks the reply: getStatusMessage is sent as is, while
            // getNoticeText is first wrapped through method_43470.
            if (ctx.getSource().method_43737()) {
                ctx.getSource().method_45068(BradeTix.getStatusMessage());
            } else {
                ctx.getSource().method_45068(class_2561.method_43470(BradeTix.getNoticeText()));
            }
            // Brigadier treats the returned int as the result count, so 1 reports a single
            // success.
            return 1;
        }));
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(root);
        });
    }
}
