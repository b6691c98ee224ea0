// Stand-in for Minecraft's (integrated) server: its levels, players, commands, tick count, and the registries its
// data packs give (a few of the game's structures, enchantments and biomes, the biomes with their tags). Members in
// intermediary names serve the Fabric parts (their player manager and command manager).
package net.minecraft.server;

import net.minecraft.network.chat.Component;

import net.minecraft.commands.CommandSourceStack;

import java.util.ArrayList;

import java.util.List;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.neoforge.common.Tags;

public class MinecraftServer {
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private int tickCount;
    private final List<Component> consoleMessages = new ArrayList<>();
    private final net.minecraft.command.Commands commands116 = new net.minecraft.command.Commands();
    private final net.minecraft.server.management.PlayerList playerList116 = new net.minecraft.server.management.PlayerList();
    private final net.minecraft.class_3324 playerManager = new net.minecraft.class_3324();
    private final net.minecraft.class_2170 commandManager = new net.minecraft.class_2170();

    public MinecraftServer() {
        Registry<Structure> structures = new Registry<>(null);
        for (String name : List.of("ancient_city", "mineshaft", "pillager_outpost", "village_plains", "trial_chambers")) {
            structures.register(ResourceLocation.withDefaultNamespace(name), new Structure());
        }
        registryAccess.add(Registries.STRUCTURE, structures);
        Registry<Enchantment> enchantments = new Registry<>(null);
        for (String name : List.of("multishot", "quick_charge")) {
            enchantments.register(ResourceLocation.withDefaultNamespace(name), new Enchantment());
        }
        registryAccess.add(Registries.ENCHANTMENT, enchantments);
        Registry<Biome> biomes = new Registry<>(null);
        biomes.register(ResourceLocation.withDefaultNamespace("plains"), new Biome());
        biomes.register(ResourceLocation.withDefaultNamespace("ocean"), new Biome());
        biomes.register(ResourceLocation.withDefaultNamespace("the_void"), new Biome());
        biomes.getHolder(ResourceLocation.withDefaultNamespace("ocean")).orElseThrow().bindTags(Set.of(Tags.Biomes.IS_OCEAN));
        biomes.getHolder(ResourceLocation.withDefaultNamespace("the_void")).orElseThrow().bindTags(Set.of(Tags.Biomes.IS_VOID));
        registryAccess.add(Registries.BIOME, biomes);
    }

    /** The server console as a command source (permission level 4); what it is sent is kept in order. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, 4, consoleMessages::add);
    }

    /** The Fabric form (intermediary names): the server console as a command source. */
    public net.minecraft.class_2168 method_3739() {
        return new net.minecraft.class_2168(this, null, 4, message -> consoleMessages.add(Component.literal(message.getString())));
    }

    public List<Component> consoleMessages() {
        return consoleMessages;
    }

    /** Runs a task on the server thread: the caller's thread here. */
    public void execute(Runnable task) {
        task.run();
    }

    /** Runs a task on the server thread (intermediary name, the Fabric parts): the caller's thread here. */
    public void method_20493(Runnable task) {
        task.run();
    }

    /** The players on the server (intermediary name, the Fabric parts). */
    public net.minecraft.class_3324 method_3760() {
        return playerManager;
    }

    /** The command manager (intermediary name, the Fabric parts). */
    public net.minecraft.class_2170 method_3734() {
        return commandManager;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public Iterable<ServerLevel> getAllLevels() {
        return List.of(overworld);
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    /** SRG name (Forge 1.19): getPlayerList. */
    public PlayerList m_6846_() {
        return getPlayerList();
    }

    public Commands getCommands() {
        return commands;
    }

    public int getTickCount() {
        return tickCount;
    }

    /** Advances the server by one tick: the level clocks, then the count. */
    public void tickChildren() {
        for (ServerLevel level : getAllLevels()) {
            level.tickTime();
            List<net.minecraft.world.entity.Entity> entities = new java.util.ArrayList<>(level.players());
            entities.addAll(level.getEntities());
            for (net.minecraft.world.entity.Entity entity : entities) {
                net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.EntityTickEvent.Pre(entity));
                if (entity instanceof net.minecraft.world.entity.LivingEntity living) living.tickEffects();
            }
        }
        tickCount++;
    }

    public boolean isDedicatedServer() {
        return false;
    }

    /** The command manager under Forge 1.16's names. */
    public net.minecraft.command.Commands func_195571_aL() {
        return commands116;
    }

    /** The player list under Forge 1.16's names. */
    public net.minecraft.server.management.PlayerList func_184103_al() {
        return playerList116;
    }
}
