// Stand-in for the game and its mod loader, for running this project's mods without them: it reads
// the mods' metadata, builds each mod's entry class as the loader does, registers the event
// subscribers, posts the setup events in the loader's order, then takes console lines and prints
// what the game would show. Arguments: the loader whose parts start ("neoforge"), then "server" to
// start as a dedicated server (the mods built for that side; the console player joins it).
package launcher;

import com.mojang.blaze3d.platform.InputConstants;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Parameter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import com.mojang.authlib.GameProfile;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import io.github.lorsavo.lightmanscurrency.api.money.bank.IBankAccount;
import io.github.lorsavo.lightmanscurrency.api.money.value.MoneyValueParser;
import io.github.lorsavo.lightmanscurrency.common.data.types.TeamDataCache;
import io.github.lorsavo.lightmanscurrency.common.teams.Team;
import java.util.UUID;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.KeyboardInput;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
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
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.settings.KeyModifier;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import org.lwjgl.glfw.GLFW;
import xaero.pac.common.server.ServerData;
import xaero.pac.common.server.claims.player.ServerPlayerClaimInfo;

public class Launcher {
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
    private final PrintStream out;
    private final Dist dist;
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private final Map<Class<?>, String> modClasses = new LinkedHashMap<>();
    private static final GameProfile PROFILE = new GameProfile(UUID.fromString("380df991-f603-344c-a090-369bad2a924a"), "Dev");
    private Minecraft minecraft;
    private MinecraftServer server;
    private ServerPlayer serverPlayer;
    private int chatShown;
    private int soundsShown;

    public Launcher(PrintStream out) {
        this(out, Dist.CLIENT);
    }

    public Launcher(PrintStream out, Dist dist) {
        this.out = out;
        this.dist = dist;
        FMLEnvironment.dist = dist;
    }

    public static void main(String[] args) throws IOException {
        String loader = args.length > 0 ? args[0] : "neoforge";
        if (!loader.equals("neoforge")) throw new IllegalArgumentException("Unknown loader: " + loader);
        Launcher launcher = new Launcher(System.out, args.length > 1 && args[1].equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT);
        launcher.start(Path.of(System.getProperty("game.dir", "run")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!launcher.handle(line)) break;
        }
    }

    public Minecraft minecraft() {
        return minecraft;
    }

    public MinecraftServer server() {
        return server;
    }

    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }

    public Map<String, ModContainer> mods() {
        return mods;
    }

    /** Starts the game as the NeoForge loader would, with the mods its metadata names. */
    public void start(Path gameDirectory) throws IOException {
        minecraft = new Minecraft(gameDirectory);
        List<String> classes = projectClasses();
        List<String> modIds = modIds();
        for (String name : classes) {
            Class<?> type = load(name);
            Mod mod = type == null ? null : type.getAnnotation(Mod.class);
            if (mod != null && modIds.contains(mod.value())) modClasses.put(type, mod.value());
        }
        for (String modId : modIds) {
            if (!modClasses.containsValue(modId)) throw new IllegalStateException("No @Mod class for mod " + modId);
            IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
            ModContainer container = new ModContainer(modId, bus);
            mods.put(modId, container);
            ModList.get().add(container);
        }
        for (String modId : modIds) {
            modClasses.forEach((type, id) -> {
                if (id.equals(modId)) construct(type, mods.get(modId));
            });
        }
        NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.keySet(); // the loader's own registries are there too
        for (ResourceLocation registry : List.copyOf(BuiltInRegistries.REGISTRY.keySet())) {
            postToMods(new RegisterEvent(ResourceKey.createRegistryKey(registry), BuiltInRegistries.REGISTRY.get(registry)));
        }
        for (String name : classes) {
            Class<?> type = load(name);
            EventBusSubscriber subscriber = type == null ? null : type.getAnnotation(EventBusSubscriber.class);
            if (subscriber == null || !List.of(subscriber.value()).contains(dist)) continue;
            ModContainer owner = ownerOf(type, subscriber.modid());
            if (owner == null) continue;
            (subscriber.bus() == EventBusSubscriber.Bus.MOD ? owner.getEventBus() : NeoForge.EVENT_BUS).register(type);
        }
        postSetup(new FMLCommonSetupEvent());
        if (dist.isClient()) {
            postSetup(new FMLClientSetupEvent());
            postToMods(new RegisterKeyMappingsEvent(minecraft.options));
            postToMods(new RegisterGuiLayersEvent(minecraft.gui.layers));
        }
        postSetup(new InterModEnqueueEvent());
        postSetup(new InterModProcessEvent());
        postToMods(new RegisterPayloadHandlersEvent());
        for (ModLoadingIssue issue : ModLoader.getLoadingIssues()) {
            out.println("Loading issue (" + issue.severity() + "): " + Language.getInstance().getOrDefault(issue.translationKey()));
        }
        minecraft.options.load();
        out.println("Loaded mods: " + String.join(", ", mods.keySet()) + (dist.isClient() ? "" : " (dedicated server)"));
        startServer();
        login();
    }

    /** Starts the integrated server: its commands are built and its reload listeners run, then the start events are posted. */
    private void startServer() {
        server = new MinecraftServer();
        minecraft.setSingleplayerServer(server);
        ServerLifecycleHooks.setCurrentServer(server);
        NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher(), Commands.CommandSelection.INTEGRATED));
        AddReloadListenerEvent reload = NeoForge.EVENT_BUS.post(new AddReloadListenerEvent());
        reload.getListeners().forEach(listener -> listener.reload(minecraft.getResourceManager()));
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
    }

    /** The local player joins the world (a single-player world with cheats on: permission level 4). */
    private void login() {
        serverPlayer = new ServerPlayer(server, server.overworld(), PROFILE);
        serverPlayer.setPermissionLevel(4);
        server.getPlayerList().getPlayers().add(serverPlayer);
        server.overworld().players().add(serverPlayer);
        minecraft.level = new ClientLevel();
        minecraft.player = new LocalPlayer(minecraft.level, PROFILE);
        minecraft.player.setId(serverPlayer.getId());
        minecraft.player.input = new KeyboardInput(minecraft.options);
        minecraft.setUser(new User(PROFILE.getName(), PROFILE.getId()));
        minecraft.level.players().add(minecraft.player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
        out.println(PROFILE.getName() + " joined the game");
        printChat();
    }

    /** Prints the chat messages the player got since the last call. */
    private void printChat() {
        List<Component> messages = minecraft.gui.getChat().getMessages();
        for (; chatShown < messages.size(); chatShown++) out.println("[chat] " + messages.get(chatShown).getString());
    }

    private void postSetup(ParallelDispatchEvent event) {
        postToMods(event);
        event.runQueuedWork();
    }

    private void postToMods(Event event) {
        for (ModContainer mod : mods.values()) mod.getEventBus().post(event);
    }

    private ModContainer ownerOf(Class<?> type, String modId) {
        if (!modId.isEmpty()) return mods.get(modId);
        for (Map.Entry<Class<?>, String> mod : modClasses.entrySet()) {
            if (type.getName().startsWith(mod.getKey().getPackageName() + ".")) return mods.get(mod.getValue());
        }
        return null;
    }

    private void construct(Class<?> type, ModContainer container) {
        try {
            Constructor<?> constructor = type.getConstructors()[0];
            Object[] args = new Object[constructor.getParameterCount()];
            Parameter[] parameters = constructor.getParameters();
            for (int i = 0; i < args.length; i++) {
                Class<?> p = parameters[i].getType();
                args[i] = p == IEventBus.class ? container.getEventBus() : p == ModContainer.class ? container
                        : p == Dist.class ? dist : null;
            }
            ModLoadingContext.get().setActiveContainer(container);
            constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod " + container.getModId(), e);
        }
    }

    private static List<String> modIds() throws IOException {
        List<String> ids = new ArrayList<>();
        Enumeration<URL> files = Launcher.class.getClassLoader().getResources("META-INF/neoforge.mods.toml");
        while (files.hasMoreElements()) {
            try (InputStream in = files.nextElement().openStream()) {
                Matcher m = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (m.find()) ids.add(m.group(1));
            }
        }
        return ids;
    }

    private static List<String> projectClasses() throws IOException {
        Path root;
        try {
            root = Path.of(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (Exception e) {
            throw new IOException(e);
        }
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(p -> root.relativize(p).toString())
                    .filter(p -> p.endsWith(".class") && !p.contains("$"))
                    .map(p -> p.substring(0, p.length() - 6).replace('/', '.').replace('\\', '.'))
                    .sorted().toList();
        }
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name, false, Launcher.class.getClassLoader());
        } catch (Throwable e) {
            return null;
        }
    }

    /** Runs one console line; false once the player quits. */
    public boolean handle(String line) {
        String input = line.trim();
        String command = input.split("\\s+", 2)[0];
        String arg = input.length() > command.length() ? input.substring(command.length()).trim() : "";
        try {
            if (input.startsWith("/")) {
                server.getCommands().performPrefixedCommand(CommandSourceStack.of(serverPlayer), input);
                return true;
            }
            switch (command) {
                case "", "#" -> {}
                case "quit" -> {
                    return false;
                }
                case "open" -> {
                    if (arg.startsWith("config ")) {
                        openConfig(arg.substring("config ".length()).trim());
                        return true;
                    }
                    if (!arg.equals("keybinds")) throw new IllegalArgumentException("Unknown screen: " + arg);
                    minecraft.setScreen(new KeyBindsScreen(minecraft.screen, minecraft.options));
                    printScreen();
                }
                case "craft" -> craft(arg);
                case "enchant" -> enchant(arg);
                case "use" -> use();
                case "cast" -> cast(arg);
                case "biome" -> {
                    server.overworld().setBiome(server.registryAccess().registryOrThrow(Registries.BIOME).getHolder(ResourceLocation.parse(arg))
                            .orElseThrow(() -> new IllegalArgumentException("Unknown biome: " + arg)));
                    out.println("Biome everywhere: " + arg);
                }
                case "datagen" -> generateData(minecraft.gameDirectory.resolve(arg.isEmpty() ? "generated" : arg));
                case "screen" -> printScreen();
                case "click" -> {
                    click(arg);
                    printScreen();
                }
                case "type" -> {
                    requireScreen();
                    for (char c : arg.toCharArray()) minecraft.screen.charTyped(c, 0);
                    printScreen();
                }
                case "key" -> key(arg);
                case "scroll" -> {
                    requireScreen();
                    minecraft.screen.mouseScrolled(minecraft.getWindowGuiWidth() / 2.0, minecraft.getWindowGuiHeight() / 2.0, 0, -Double.parseDouble(arg));
                    printScreen();
                }
                case "tick" -> tick(arg.isEmpty() ? 1 : Integer.parseInt(arg));
                case "claims" -> claims(arg);
                case "team" -> team(arg);
                case "config" -> config(arg);
                default -> out.println("Unknown console command: " + command);
            }
        } catch (RuntimeException e) {
            out.println("Error: " + e);
        } finally {
            printChat();
            printSounds();
        }
        return true;
    }

    /** Prints the sounds played in the world since the last call. */
    private void printSounds() {
        List<SoundEvent> sounds = server.overworld().getPlayedSounds();
        for (; soundsShown < sounds.size(); soundsShown++) out.println("[sound] " + sounds.get(soundsShown));
    }

    /** Opens a mod's configuration screen, as the mods list does. */
    private void openConfig(String modId) {
        ModContainer mod = mods.get(modId);
        if (mod == null) throw new IllegalArgumentException("Unknown mod: " + modId);
        IConfigScreenFactory factory = mod.getCustomExtension(IConfigScreenFactory.class)
                .orElseThrow(() -> new IllegalStateException("Mod " + modId + " has no configuration screen"));
        minecraft.setScreen(factory.createScreen(mod, minecraft.screen));
        printScreen();
    }

    /** Crafts one item into the player's main hand, and prints its name and tooltip. */
    private void craft(String id) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == null) throw new IllegalArgumentException("Unknown item: " + id);
        ItemStack stack = new ItemStack(item);
        item.onCraftedBy(stack, serverPlayer.level(), serverPlayer);
        serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, stack);
        List<Component> tooltip = new ArrayList<>();
        item.appendHoverText(stack, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        if (stack.get(DataComponents.UNBREAKABLE) != null) tooltip.add(Component.translatable("item.unbreakable"));
        out.println("Crafted " + stack.getHoverName().getString());
        for (Component line : tooltip) out.println("  " + line.getString());
    }

    /** Enchants the item in the player's main hand: "NAME [LEVEL]". */
    private void enchant(String arg) {
        String[] words = arg.split("\\s+");
        Holder<Enchantment> enchantment = server.registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                .getHolder(ResourceLocation.parse(words[0])).orElseThrow(() -> new IllegalArgumentException("Unknown enchantment: " + words[0]));
        serverPlayer.getMainHandItem().enchant(enchantment, words.length > 1 ? Integer.parseInt(words[1]) : 1);
        out.println("Enchanted " + serverPlayer.getMainHandItem() + " with " + arg);
    }

    /** Uses the item in the player's main hand and lets go: prints what it spawned and its cooldown. */
    private void use() {
        ItemStack stack = serverPlayer.getMainHandItem();
        if (stack.isEmpty()) throw new IllegalStateException("Nothing in hand");
        List<Entity> entities = server.overworld().getEntities();
        int before = entities.size();
        out.println("Use: " + stack.getItem().use(serverPlayer.level(), serverPlayer, InteractionHand.MAIN_HAND));
        serverPlayer.releaseUsingItem();
        for (Entity entity : entities.subList(before, entities.size())) {
            out.println("[spawned] " + entity.getType() + " at " + entity.position() + " moving " + entity.getDeltaMovement());
        }
        int cooldown = serverPlayer.getCooldowns().getCooldownTicks(stack.getItem());
        if (cooldown > 0) out.println("[cooldown] " + cooldown + " ticks");
    }

    /** Casts a spell as the player: "SPELL [LEVEL]"; prints where the player is then. */
    private void cast(String arg) {
        String[] words = arg.split("\\s+");
        AbstractSpell spell = SpellRegistry.getSpell(ResourceLocation.parse(words[0]));
        if (spell == null) throw new IllegalArgumentException("Unknown spell: " + words[0]);
        spell.onCast(serverPlayer.level(), words.length > 1 ? Integer.parseInt(words[1]) : 1, serverPlayer, CastSource.COMMAND, new MagicData());
        out.println(PROFILE.getName() + " is at " + serverPlayer.position());
    }

    /** A data generation run: posts GatherDataEvent to the mods, runs their providers and lists the files written. */
    private void generateData(Path output) {
        DataGenerator generator = new DataGenerator(output);
        postToMods(new GatherDataEvent(generator, CompletableFuture.completedFuture(server.registryAccess()), new ExistingFileHelper(), true, true));
        generator.run();
        try (Stream<Path> files = Files.walk(output)) {
            files.filter(Files::isRegularFile).sorted().forEach(f -> out.println("[generated] " + output.relativize(f)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void requireScreen() {
        if (minecraft.screen == null) throw new IllegalStateException("No screen is open");
    }

    private List<GuiGraphics.Drawn> frame() {
        GuiGraphics graphics = new GuiGraphics();
        minecraft.screen.render(graphics, -1, -1, 0);
        return graphics.drawn();
    }

    /** Prints the open screen as drawn: one line per row of things, left to right; with no screen, what the HUD layers draw. */
    public void printScreen() {
        if (minecraft.screen == null) {
            out.println("[no screen]");
            GuiGraphics hud = new GuiGraphics();
            minecraft.gui.render(hud, minecraft.getTimer());
            if (!hud.drawn().isEmpty()) out.println("[hud]");
            printRows(hud.drawn());
            return;
        }
        Screen screen = minecraft.screen;
        out.println("[screen " + screen.getClass().getSimpleName() + ": " + screen.getTitle().getString() + "]");
        for (var child : screen.children()) {
            if (child instanceof AbstractSelectionList<?> list) out.println("  (list of " + list.children().size() + " entries)");
        }
        printRows(frame());
    }

    private void printRows(List<GuiGraphics.Drawn> frame) {
        List<GuiGraphics.Drawn> drawn = frame.stream().distinct().toList();
        int i = 0;
        while (i < drawn.size()) {
            int top = drawn.get(i).y();
            List<GuiGraphics.Drawn> row = new ArrayList<>();
            while (i < drawn.size() && drawn.get(i).y() - top < 8) row.add(drawn.get(i++));
            row.sort((a, b) -> Integer.compare(a.x(), b.x()));
            StringBuilder text = new StringBuilder("  ");
            for (GuiGraphics.Drawn d : row) {
                if (d.widget() == null) {
                    text.append(d.text()).append("  ");
                } else {
                    text.append('[').append(d.text()).append(d.widget().isFocused() ? "*" : "").append("]  ");
                }
            }
            out.println(text.toString().stripTrailing());
        }
    }

    /** Clicks the first drawn widget whose label is LABEL (or starts with "LABEL:"), at its centre. */
    public void click(String label) {
        requireScreen();
        for (GuiGraphics.Drawn d : frame()) {
            AbstractWidget w = d.widget();
            if (w != null && (d.text().equals(label) || d.text().startsWith(label + ":"))) {
                minecraft.screen.mouseClicked(w.getX() + w.getWidth() / 2.0, w.getY() + w.getHeight() / 2.0, 0);
                return;
            }
        }
        throw new IllegalArgumentException("No widget labelled " + label);
    }

    /** Presses a key: "escape", "j", "alt+y" or a key mapping's name such as "key.jump". */
    public void key(String spec) {
        KeyModifier modifier = KeyModifier.NONE;
        String name = spec.toLowerCase(Locale.ROOT);
        for (KeyModifier m : new KeyModifier[] {KeyModifier.ALT, KeyModifier.CONTROL, KeyModifier.SHIFT}) {
            String prefix = (m == KeyModifier.CONTROL ? "ctrl" : m.name().toLowerCase(Locale.ROOT)) + "+";
            if (name.startsWith(prefix)) {
                modifier = m;
                name = name.substring(prefix.length());
            }
        }
        int mods = glfwMods(modifier);
        KeyMapping mapping = KeyMapping.get(name);
        InputConstants.Key key = mapping != null ? mapping.getKey()
                : InputConstants.getKey(name.startsWith("key.") ? name : "key.keyboard." + name);
        if (mapping != null) modifier = mapping.getKeyModifier();
        if (minecraft.screen != null) {
            minecraft.screen.keyPressed(key.getValue(), 0, mods);
            printScreen();
            return;
        }
        // The game presses the mappings, then posts the key event (press, and release after the tick).
        int held = glfwMods(modifier);
        KeyModifier.setActiveModifier(modifier);
        List<KeyMapping> pressed = KeyMapping.click(key, modifier);
        out.println("Pressed " + (pressed.isEmpty() ? "no key mapping"
                : String.join(", ", pressed.stream().map(KeyMapping::getName).toList())));
        KeyMapping.set(key, true);
        NeoForge.EVENT_BUS.post(new InputEvent.Key(key.getValue(), 0, GLFW.GLFW_PRESS, held));
        tick(1);
        KeyMapping.set(key, false);
        NeoForge.EVENT_BUS.post(new InputEvent.Key(key.getValue(), 0, GLFW.GLFW_RELEASE, held));
        KeyModifier.setActiveModifier(KeyModifier.NONE);
    }

    private static int glfwMods(KeyModifier modifier) {
        return switch (modifier) {
            case ALT -> GLFW.GLFW_MOD_ALT;
            case CONTROL -> GLFW.GLFW_MOD_CONTROL;
            case SHIFT -> GLFW.GLFW_MOD_SHIFT;
            case NONE -> 0;
        };
    }

    /** claims [N]: the local player holds N claimed chunks (Open Parties and Claims stand-in); prints the count. */
    private void claims(String arg) {
        ServerPlayerClaimInfo info = ((ServerData) ServerData.from(server)).getServerClaimsManager().getPlayerInfo(PROFILE.getId(), PROFILE.getName());
        if (!arg.isEmpty()) info.setClaimCount(Integer.parseInt(arg));
        out.println(PROFILE.getName() + " claims " + info.getClaimCount() + " chunks");
    }

    /** team NAME [MONEY]: the local player's currency-mod team NAME (made if new) with a bank account; MONEY is deposited. */
    private void team(String arg) {
        String[] a = arg.split("\\s+");
        TeamDataCache data = TeamDataCache.TYPE.get(false);
        Team team = (Team) data.getAllTeams().stream().filter(t -> t.isOwner(PROFILE.getId()) && t.getName().equals(a[0]))
                .findFirst().orElseGet(() -> data.registerTeam(serverPlayer, a[0]));
        IBankAccount bank = team.createBankAccount(serverPlayer);
        try {
            if (a.length > 1) bank.depositMoney(MoneyValueParser.parse(new StringReader(a[1]), true));
        } catch (CommandSyntaxException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
        out.println("Team " + a[0] + ": bank account holds " + bank.getMoneyStored());
    }

    /** config PATH VALUE: sets a text value of a mod's config, as editing its config file would. */
    @SuppressWarnings("unchecked")
    private void config(String arg) {
        String[] a = arg.split("\\s+", 2);
        for (ModContainer mod : mods.values()) {
            for (ModConfig config : mod.getConfigs()) {
                ModConfigSpec.ConfigValue<Object> value = (ModConfigSpec.ConfigValue<Object>) config.getSpec().getValues().get(a[0]);
                if (value == null) continue;
                Object current = value.get();
                value.set(current instanceof Boolean ? Boolean.valueOf(a[1]) : current instanceof Double ? Double.valueOf(a[1])
                        : current instanceof Integer ? Integer.valueOf(a[1])
                        : current instanceof Enum<?> e ? Enum.valueOf(e.getDeclaringClass(), a[1]) : a[1]);
                out.println(mod.getModId() + " config " + a[0] + " = " + value.get());
                return;
            }
        }
        throw new IllegalArgumentException("No config value " + a[0]);
    }

    /** Runs game ticks: a server tick, then a client tick. */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(server));
            server.tickChildren();
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
            if (minecraft.player != null) {
                minecraft.player.input.tick(false, 0.3F);
                minecraft.player.tick();
            }
            if (minecraft.screen != null) minecraft.screen.tick();
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
    }
}
