// Stand-in for the Forge loader's part in a run (see Launcher.Loader): reads META-INF/mods.toml, builds each mod's
// @Mod class (its no-argument constructor, with the mod's event bus in FMLJavaModLoadingContext), registers the
// @Mod.EventBusSubscriber classes on the game bus (MinecraftForge.EVENT_BUS) or the mod's bus and posts Forge's events.
package launcher;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Set;
import java.util.Collection;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.LinkedHashMap;
import java.util.jar.Manifest;
import java.util.List;
import java.util.Map;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.commands.Commands;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.neoforged.neoforge.network.PacketDistributor;

class ForgeLoader implements Launcher.Loader {
    /** The packed light of a fully lit spot. */
    private static final int FULL_BRIGHT = 0xF000F0;

    private final Launcher launcher;
    private final Dist dist;
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private final Map<Class<?>, String> modClasses = new LinkedHashMap<>();

    ForgeLoader(Launcher launcher) {
        this.launcher = launcher;
        this.dist = launcher.dist().isClient() ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        FMLEnvironment.dist = dist;
    }

    @Override
    public Collection<String> startMods(Launcher.RunClasses classes) throws IOException {
        FMLPaths.setGameDirectory(launcher.minecraft().gameDirectory);
        for (String modId : Launcher.modIds("META-INF/mods.toml")) {
            List<Class<?>> types = classes.modClasses(modId, t -> t.isAnnotationPresent(Mod.class) ? t.getAnnotation(Mod.class).value() : null);
            if (types.isEmpty()) continue;
            ModContainer container = new ModContainer(modId);
            mods.put(modId, container);
            types.forEach(type -> modClasses.put(type, modId));
            ModList.get().add(container);
        }
        // Mixin, as Forge starts it: the configs the jar's manifest names (each mixin they list must be in the build;
        // nothing weaves them here)
        try (InputStream in = Files.newInputStream(classes.root().resolve("META-INF/MANIFEST.MF"))) {
            String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
            for (String config : configs == null ? new String[0] : configs.split(",")) FabricLauncher.checkMixins(config.trim());
        } catch (NoSuchFileException e) {
            // a jar without a manifest names no mixin configs
        }
        modClasses.forEach((type, modId) -> construct(type, mods.get(modId)));
        // The run's own subscribers, and its handlers moved into classes built from other parts (builtCopies)
        for (Class<?> type : classes.own()) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !List.of(subscriber.value()).contains(dist)) continue;
            ModContainer owner = ownerOf(type, subscriber.modid());
            if (owner == null) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? owner.getEventBus() : MinecraftForge.EVENT_BUS).register(type);
        }
        classes.builtCopies().forEach((type, handlers) -> registerHandlers(type, handlers, classes));
        for (ResourceLocation registry : List.copyOf(BuiltInRegistries.REGISTRY.keySet())) {
            postToMods(new RegisterEvent(ResourceKey.createRegistryKey(registry), BuiltInRegistries.REGISTRY.get(registry)));
        }
        postToMods(new RegisterCapabilitiesEvent());
        postSetup(new FMLCommonSetupEvent());
        if (dist.isClient()) {
            postSetup(new FMLClientSetupEvent());
            postToMods(new RegisterKeyMappingsEvent(launcher.minecraft().options));
            postToMods(new RegisterGuiOverlaysEvent(((ForgeGui) launcher.minecraft().gui).overlays()));
            postToMods(new EntityRenderersEvent.RegisterRenderers());
            // Forge 1.16 stitches its own atlas type (Forge116Loader)
            if (!launcher.run().name().equals("forge-1.16")) postToMods(new TextureStitchEvent.Post(new TextureAtlas(TextureAtlas.LOCATION_BLOCKS)));
        }
        return mods.keySet();
    }

    /**
     * A class built from another part that stands for the run's left-out copy: its Forge handlers that copy declares
     * ("name event type"), on the bus its Forge subscriber annotation names (the others are another version's). Where
     * two versions' handlers of one name and event stand there, one is renamed: a handler of the copy's event type is
     * this version's when its code names classes of this run's parts, another version's when it names only another
     * Forge run's (RunClasses.partsOf).
     */
    private void registerHandlers(Class<?> type, Set<String> handlers, Launcher.RunClasses classes) {
        Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
        if (subscriber == null || !List.of(subscriber.value()).contains(dist)) return;
        ModContainer owner = ownerOf(type, subscriber.modid());
        if (owner == null) return;
        IEventBus bus = subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? owner.getEventBus() : MinecraftForge.EVENT_BUS;
        for (Method method : type.getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            String eventType = method.getParameterCount() == 1 ? method.getParameterTypes()[0].getCanonicalName() : "";
            if (subscribe == null || !Modifier.isStatic(method.getModifiers())) continue;
            Launcher.RunClasses.Parts named = classes.partsOf(method);
            boolean declared = handlers.stream().anyMatch(h -> h.startsWith(method.getName() + " ") && eventType.endsWith(h.substring(h.indexOf(' ') + 1)));
            boolean sameEvent = handlers.stream().anyMatch(h -> eventType.endsWith(h.substring(h.indexOf(' ') + 1)));
            if (!(declared || sameEvent && named.own()) || named.other() && !named.own()) continue;
            bus.addListener(subscribe.priority(), subscribe.receiveCanceled(), method.getParameterTypes()[0].asSubclass(Event.class), event -> {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    /**
     * The login: the channels' handshake (each side announces its channel versions to the other), the server's
     * login event, then the client's player joining its level.
     */
    @Override
    public void startServer(MinecraftServer server) {
        ServerLifecycleHooks.setCurrentServer(server);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher(), Commands.CommandSelection.INTEGRATED));
    }

    /** The login: the channels' handshake (each side announces its channel versions to the other), then the event. */
    @Override
    public void loggedIn(ServerPlayer player) {
        // Forge attaches capabilities as an entity is made: here the players, as they join.
        player.gatherCapabilities();
        if (launcher.minecraft().player != null) launcher.minecraft().player.gatherCapabilities();
        for (SimpleChannel channel : NetworkRegistry.channels()) {
            channel.announce(PacketDistributor.CLIENT_CONNECTION, channel.getVersion(), true);
            channel.announce(PacketDistributor.SERVER_CONNECTION, channel.getVersion(), false);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        Minecraft minecraft = launcher.minecraft();
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(minecraft.player, minecraft.level));
    }

    @Override
    public void keyInput(int key, int action, int modifiers) {
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, action, modifiers));
    }

    @Override
    public void serverTick(MinecraftServer server, boolean start) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase(start), server));
    }

    @Override
    public void clientTick(boolean start) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase(start)));
        if (!start && launcher.minecraft().player != null) renderFrame();
    }

    /**
     * The frame drawn after a client tick (drawing itself does nothing here): the level's stages, the players in view
     * (the local player only when the camera is not in first person), then the first-person hands, and the arm of the
     * empty main hand (the right arm, the game's default main arm).
     */
    protected void renderFrame() {
        Minecraft minecraft = launcher.minecraft();
        PoseStack poseStack = new PoseStack();
        MultiBufferSource buffers = minecraft.renderBuffers().bufferSource();
        float partialTick = minecraft.getTimer().getGameTimeDeltaPartialTick(true);
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, partialTick));
        }
        // Forge before 1.19.3 also posts the level's last event once the level is drawn
        if (launcher.run().name().equals("forge-1.19")) MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.RenderLevelLastEvent(poseStack, partialTick));
        for (AbstractClientPlayer player : minecraft.level.players()) {
            if (player != minecraft.player || minecraft.options.getCameraType() != CameraType.FIRST_PERSON) {
                MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, partialTick, poseStack, buffers, FULL_BRIGHT));
            }
        }
        if (minecraft.options.getCameraType() != CameraType.FIRST_PERSON) return;
        for (InteractionHand hand : InteractionHand.values()) {
            boolean drawn = !MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, poseStack, buffers, FULL_BRIGHT, partialTick));
            if (drawn && hand == InteractionHand.MAIN_HAND && minecraft.player.getItemInHand(hand).isEmpty()) {
                MinecraftForge.EVENT_BUS.post(new RenderArmEvent(poseStack, buffers, FULL_BRIGHT, minecraft.player, HumanoidArm.RIGHT));
            }
        }
    }

    @Override
    public void playerTick(Player player, boolean start) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase(start), player));
    }

    private static TickEvent.Phase phase(boolean start) {
        return start ? TickEvent.Phase.START : TickEvent.Phase.END;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String config(String path, String text) {
        for (ModContainer mod : mods.values()) {
            for (ModConfig config : mod.getConfigs()) {
                ForgeConfigSpec.ConfigValue<Object> value = (ForgeConfigSpec.ConfigValue<Object>) config.getSpec().getValues().get(path);
                if (value == null) continue;
                value.set(Launcher.parseValue(value.get(), text));
                return mod.getModId() + " config " + path + " = " + value.get();
            }
        }
        return null;
    }

    private void postSetup(ParallelDispatchEvent event) {
        postToMods(event);
        event.runQueuedWork();
    }

    /** Posts the event on each mod's bus, that mod being the active one (as the loader does). */
    void postToMods(Event event) {
        for (ModContainer mod : mods.values()) {
            ModLoadingContext.get().setActiveContainer(mod);
            mod.getEventBus().post(event);
        }
    }

    private ModContainer ownerOf(Class<?> type, String modId) {
        if (!modId.isEmpty()) return mods.get(modId);
        for (Map.Entry<Class<?>, String> mod : modClasses.entrySet()) {
            if (type.getName().startsWith(mod.getKey().getPackageName() + ".")) return mods.get(mod.getValue());
        }
        return null;
    }

    /** Builds the mod with its no-argument constructor, its container being the active one (its event bus, its configs). */
    private void construct(Class<?> type, ModContainer container) {
        try {
            ModLoadingContext.get().setActiveContainer(container);
            type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod " + container.getModId(), e);
        }
    }
}
