/*
 * Adds a dump_structure command that writes the language key of every registered structure to the
 * server log, one per line.
 */
package net.soldavan.magicserver.command;

import com.mojang.brigadier.CommandDispatcher;

import net.soldavan.magicserver.MagicServerMod;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;

public class DumpStructureCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("dump_structure")
                .executes(context -> dump(context.getSource())));
    }

    private static int dump(CommandSourceStack source) {
        // Reads the structure registry from the executing level's registry access; registryOrThrow
        // throws if that registry is absent.
        Registry<Structure> registry = source.getLevel().registryAccess().registryOrThrow(Registries.STRUCTURE);
        StringBuilder sb = new StringBuilder();
        for (ResourceLocation resourceLocation : registry.keySet()) {
            // toLanguageKey joins namespace and path with a dot, so minecraft:village_plains
            // becomes structure.minecraft.village_plains.
            sb.append("structure.").append(resourceLocation.toLanguageKey()).append("\n");
        }
        MagicServerMod.LOGGER.info(sb.toString());
        // Brigadier takes the returned int as the command result; the dump itself goes only to the
        // log, never to the command source.
        return 1;
    }
}
