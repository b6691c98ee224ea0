// Stand-in for the NeoForge loader's part in a run (see Launcher.Loader): reads META-INF/neoforge.mods.toml, builds
// each mod's @Mod class with its event bus, container and side, registers the @EventBusSubscriber classes and posts
// NeoForge's events.
package launcher;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.ModLoadingIssue;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.InterModEnqueueEvent;
import net.neoforged.fml.event.lifecycle.InterModProcessEvent;
import net.neoforged.fml.event.lifecycle.ParallelDispatchEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

final class NeoForgeLoader implements Launcher.Loader {
    /** The newer NeoForge version's run (002). */
    static final String NEWER_RUN = "neoforge-new";
    static final String NEWER_MIXINS = "yes_steve_model.newer.mixins.json";
    private final Launcher launcher;
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private final Map<Class<?>, String> modClasses = new LinkedHashMap<>();

    NeoForgeLoader(Launcher launcher) {
        this.launcher = launcher;
    }

    Map<String, ModContainer> mods() {
        return mods;
    }

    @Override
    public Collection<String> startMods(Launcher.RunClasses classes) throws IOException {
        Dist dist = launcher.dist();
        Minecraft minecraft = launcher.minecraft();
        boolean newer = launcher.run().name().equals(NEWER_RUN);
        Set<Class<?>> otherVersions = new HashSet<>();
        if (newer) {
            for (Launcher.Run other : Launcher.RUNS) {
                if (other != launcher.run() && other.loader().equals("neoforge")) otherVersions.addAll(new Launcher.RunClasses(other).own());
            }
        }
        for (String modId : Launcher.modIds("META-INF/neoforge.mods.toml")) {
            List<Class<?>> types = new ArrayList<>(classes.modClasses(modId, t -> t.isAnnotationPresent(Mod.class) ? t.getAnnotation(Mod.class).value() : null));
            // The newer version's jar holds its own parts alone: no mod of another version's parts is in it.
            types.removeIf(otherVersions::contains);
            if (types.isEmpty()) continue;
            IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
            ModContainer container = new ModContainer(modId, bus);
            mods.put(modId, container);
            types.forEach(type -> modClasses.put(type, modId));
            ModList.get().add(container);
        }
        // Mixin: the newer version's jar names its own config (each mixin it lists must be in the build; nothing weaves them here)
        if (newer) FabricLauncher.checkMixins(NEWER_MIXINS);
        modClasses.forEach((type, modId) -> construct(type, mods.get(modId)));
        NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.keySet(); // the loader's own registries are there too
        for (ResourceLocation registry : List.copyOf(BuiltInRegistries.REGISTRY.keySet())) {
            postToMods(new RegisterEvent(ResourceKey.createRegistryKey(registry), BuiltInRegistries.REGISTRY.get(registry)));
        }
        for (Class<?> type : classes.own()) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber == null || !List.of(subscriber.value()).contains(dist)) continue;
            ModContainer owner = ownerOf(type, subscriber.modid());
            if (owner == null) continue;
            if (newer) {
                registerByEventKind(type, owner.getEventBus());
            } else {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? owner.getEventBus() : NeoForge.EVENT_BUS).register(type);
            }
        }
        postSetup(new FMLCommonSetupEvent());
        if (dist.isClient()) {
            postSetup(new FMLClientSetupEvent());
            postToMods(new RegisterKeyMappingsEvent(minecraft.options));
            net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent reload = new net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent();
            postToMods(reload);
            // Each listener reloads once here, against the client's resource manager, while
            // NeoForge keeps these listeners in the client's reloadable resource manager so they
            // run on every resource reload.
            reload.getListeners().forEach(listener -> listener.reload(minecraft.getResourceManager()));
            postToMods(new RegisterGuiLayersEvent(minecraft.gui.layers));
            postToMods(new net.neoforged.neoforge.client.renderstate.RegisterRenderStateModifiersEvent());
            if (newer) postToMods(new net.neoforged.neoforge.client.event.RegisterPictureInPictureRenderersEvent(minecraft.gameRenderer.pictureInPictureRenderers));
        }
        postSetup(new InterModEnqueueEvent());
        postSetup(new InterModProcessEvent());
        postToMods(new RegisterPayloadHandlersEvent());
        for (ModLoadingIssue issue : ModLoader.getLoadingIssues()) {
            launcher.out().println("Loading issue (" + issue.severity() + "): " + Language.getInstance().getOrDefault(issue.translationKey()));
        }
        return mods.keySet();
    }

    /**
     * The newer NeoForge registers a subscriber on both buses, each taking its own events: the mod
     * loading events (IModBusEvent) on the mod's bus, the others on the game's.
     */
    private static void registerByEventKind(Class<?> type, IEventBus modBus) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || !Modifier.isStatic(method.getModifiers())) continue;
            Class<? extends Event> eventType = method.getParameterTypes()[0].asSubclass(Event.class);
            listen(IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS, subscribe, eventType, method);
        }
    }

    private static <T extends Event> void listen(IEventBus bus, SubscribeEvent subscribe, Class<T> eventType, Method method) {
        method.setAccessible(true);
        bus.addListener(subscribe.priority(), subscribe.receiveCanceled(), eventType, event -> {
            try {
                method.invoke(null, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot call " + method, e);
            }
        });
    }

    @Override
    public void startServer(MinecraftServer server) {
        ServerLifecycleHooks.setCurrentServer(server);
        NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher(), Commands.CommandSelection.INTEGRATED));
        AddReloadListenerEvent reload = NeoForge.EVENT_BUS.post(new AddReloadListenerEvent());
        // The listeners reload against the client's resource manager, and the event is built
        // without server resources, while NeoForge builds it with the server's data pack resources
        // and reloads on those.
        reload.getListeners().forEach(listener -> listener.reload(launcher.minecraft().getResourceManager()));
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
    }

    @Override
    public void stopServer(MinecraftServer server) {
        // Only ServerStoppingEvent is posted here, while NeoForge also posts ServerStoppedEvent
        // once the server has stopped.
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
    }

    @Override
    public void loggedIn(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    @Override
    public void keyInput(int key, int action, int modifiers) {
        // The scancode is always 0 here, while NeoForge passes GLFW's scancode for the key.
        NeoForge.EVENT_BUS.post(new InputEvent.Key(key, 0, action, modifiers));
    }

    @Override
    public void serverTick(MinecraftServer server, boolean start) {
        NeoForge.EVENT_BUS.post(start ? new ServerTickEvent.Pre(server) : new ServerTickEvent.Post(server));
    }

    @Override
    public void clientTick(boolean start) {
        NeoForge.EVENT_BUS.post(start ? new ClientTickEvent.Pre() : new ClientTickEvent.Post());
    }

    /**
     * No event is posted for a player tick, while NeoForge posts PlayerTickEvent.Pre and
     * PlayerTickEvent.Post on its game bus.
     */
    @Override
    public void playerTick(Player player, boolean start) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public String config(String path, String text) {
        for (ModContainer mod : mods.values()) {
            for (ModConfig config : mod.getConfigs()) {
                ModConfigSpec.ConfigValue<Object> value = (ModConfigSpec.ConfigValue<Object>) config.getSpec().getValues().get(path);
                if (value == null) continue;
                value.set(Launcher.parseValue(value.get(), text));
                return mod.getModId() + " config " + path + " = " + value.get();
            }
        }
        return null;
    }

    /**
     * The event goes to each mod's bus in turn on the calling thread, and then its queued work
     * runs, while NeoForge dispatches these lifecycle events to mods in parallel.
     */
    private void postSetup(ParallelDispatchEvent event) {
        postToMods(event);
        event.runQueuedWork();
    }

    void postToMods(Event event) {
        for (ModContainer mod : mods.values()) mod.getEventBus().post(event);
    }

    private ModContainer ownerOf(Class<?> type, String modId) {
        if (!modId.isEmpty()) return mods.get(modId);
        for (Map.Entry<Class<?>, String> mod : modClasses.entrySet()) {
            if (type.getName().startsWith(mod.getKey().getPackageName() + ".")) return mods.get(mod.getValue());
        }
        return null;
    }

    /** Builds the mod with the constructor of NeoForge's parameters (event bus, container, side) that takes the most. */
    private void construct(Class<?> type, ModContainer container) {
        try {
            Constructor<?> constructor = Stream.of(type.getConstructors())
                    .filter(c -> Stream.of(c.getParameterTypes()).allMatch(p -> p == IEventBus.class || p == ModContainer.class || p == Dist.class))
                    .max(Comparator.comparingInt(Constructor::getParameterCount)).orElseThrow();
            Object[] args = new Object[constructor.getParameterCount()];
            Parameter[] parameters = constructor.getParameters();
            for (int i = 0; i < args.length; i++) {
                Class<?> p = parameters[i].getType();
                args[i] = p == IEventBus.class ? container.getEventBus() : p == ModContainer.class ? container : launcher.dist();
            }
            ModLoadingContext.get().setActiveContainer(container);
            constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod " + container.getModId(), e);
        }
    }
}
