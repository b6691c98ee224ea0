/*
 * Builds the ysm command tree and hooks it into Fabric's command registration event.
 * registerSubCommands attaches six subcommand builders under ysm, while registerAnyCommand
 * registers one greedy string argument that replies with a status whatever text is typed. Both
 * only register a callback, so each tree reaches the dispatcher when the event fires, not at call
 * time.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class YsmCommands {

    private static final String ROOT_COMMAND = "ysm";

    public static void registerSubCommands() {
        LiteralArgumentBuilder<class_2168> builder = class_2170.method_9247(ROOT_COMMAND);
        builder.then(ModelCommand.buildCommand());
        builder.then(SetCommand.buildCommand());
        builder.then(ListCommand.buildCommand());
        builder.then(AnimationCommand.buildPlayCommand());
        builder.then(InfoCommand.buildCommand());
        builder.then(PingCommand.command());

        CommandRegistrationCallback.EVENT.register((dispatcher, RegistryAccess, environment) -> dispatcher.register(builder));
    }

    public static void registerAnyCommand() {
        LiteralArgumentBuilder<class_2168> builder = class_2170.method_9247(ROOT_COMMAND);
        // greedyString takes the rest of the input, spaces included, so any text after ysm
        // matches; the typed value is never read.
        builder.then(
                class_2170.method_9244("any", StringArgumentType.greedyString())
                        .executes(commandContext -> {
                            // When method_43737 is true the source gets BradeTix's message object;
                            // otherwise the status text is wrapped with method_43470.
                            if (commandContext.getSource().method_43737()) {
                                commandContext.getSource().method_45068(BradeTix.getStatusMessage());
                            } else {
                                commandContext.getSource().method_45068(class_2561.method_43470(BradeTix.getStatusText()));
                            }
                            // 1 is the success count returned to brigadier.
                            return 1;
                        })
        );

        CommandRegistrationCallback.EVENT.register((dispatcher, RegistryAccess, environment) -> dispatcher.register(builder));
    }
}
