/*
 * Registers a gamemaster-only command of the form molang execute <targets> <exp>, which sends a
 * Molang expression out for the chosen players. Brigadier calls runCommand once the whole chain
 * has been parsed. runCommand reads both arguments and passes them to sendEvaluation, which packs
 * the players' entity ids and the expression into one MolangPacket and hands it to
 * AnimationConfig.send.
 */
package com.bradetix;

import com.obretra.bradetix.MolangPacket;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.entity.Entity;

public class MolangCommand {
    private static final String MOLANG_LITERAL = "molang";
    private static final String EXECUTE_LITERAL = "execute";
    private static final String EXP_ARG = "exp";
    private static final String TARGETS_ARG = "targets";

    public static LiteralArgumentBuilder<CommandSourceStack> buildCommand() {
        LiteralArgumentBuilder<CommandSourceStack> literal = Commands.literal(MOLANG_LITERAL)
            .requires(sourceStack -> YsmHelper.hasPermission(sourceStack, Permissions.COMMANDS_GAMEMASTER));
        LiteralArgumentBuilder<CommandSourceStack> execute = Commands.literal(EXECUTE_LITERAL);
        // A greedy string takes the rest of the input, so it has to be the last node in the chain,
        // after the targets selector.
        RequiredArgumentBuilder<CommandSourceStack, String> expressionArg = Commands.argument(EXP_ARG, StringArgumentType.greedyString());
        literal.then(execute.then(Commands.argument(TARGETS_ARG, EntityArgument.players()).then(expressionArg.executes(MolangCommand::runCommand))));
        return literal;
    }

    private static int runCommand(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String expression = StringArgumentType.getString(context, EXP_ARG);
        // Resolving the selector can raise CommandSyntaxException, which Brigadier reports to the
        // sender, and sendEvaluation is then never reached.
        Collection<ServerPlayer> players = EntityArgument.getPlayers(context, TARGETS_ARG);
        return sendEvaluation(expression, players);
    }

    private static int sendEvaluation(String expression, Collection<ServerPlayer> players) {
        MolangPacket packet = new MolangPacket(players.stream().mapToInt(Entity::getId).toArray(), expression);
        AnimationConfig.send(packet);
        // Returns 1 as the command result whatever happens to the packet.
        return 1;
    }
}
