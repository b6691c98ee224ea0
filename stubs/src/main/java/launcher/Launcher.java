// Stand-in for the game and its mod loader, for running this project's mods without them: it reads
// the mods' metadata, builds each mod's entry class as the loader does, registers the event
// subscribers, posts the setup events in the loader's order, then takes console lines and prints
// what the game would show. Arguments: the run, a loader and the parts it starts ("neoforge",
// "forge-1.20", see RUNS), then "server" to start as a dedicated server (the mods built for that
// side; the console player joins it). The loader's part of a run is a Loader (NeoForgeLoader,
// ForgeLoader); the game's part is the same for every run.
package launcher;

import com.mojang.blaze3d.platform.InputConstants;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.Enumeration;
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
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.settings.KeyModifier;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import org.lwjgl.glfw.GLFW;
import xaero.pac.common.server.ServerData;
import xaero.pac.common.server.claims.player.ServerPlayerClaimInfo;

public class Launcher {
    /**
     * The runs, by the launcher's first argument: each is a loader and the parts (folder numbers) whose starts it
     * starts, as the loader sees one jar, here one version's parts. Classes of other folders (the stand-ins, plain
     * classes built from other parts) serve every run.
     */
    public static final List<Run> RUNS = List.of(
            new Run("neoforge", "neoforge", List.of("001", "003", "007", "014", "022", "023")),
            new Run("forge-1.20", "forge", List.of("011", "005", "015", "018")),
            new Run("forge-1.16", "forge", List.of("013")),
            new Run("neoforge-new", "neoforge", List.of("002")),
            new Run("forge-1.19", "forge", List.of("006")));
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
    private static final Pattern SOURCE = Pattern.compile("(?:^|/)(\\d{3})_[^/]+/src/main/java/(.+)\\.java$");
    private static final Pattern HANDLER = Pattern.compile("SubscribeEvent\\s+public\\s+static\\s+void\\s+(\\w+)\\s*\\(\\s*([\\w.]+)\\s+(\\w+)\\s*\\)");
    private final PrintStream out;
    private final Run run;
    private final Dist dist;
    private final Loader loader;
    private static final GameProfile PROFILE = new GameProfile(UUID.fromString("380df991-f603-344c-a090-369bad2a924a"), "Dev");
    private Minecraft minecraft;
    private MinecraftServer server;
    private ServerPlayer serverPlayer;
    private int chatShown;
    private int soundsShown;

    /** One run: its name (the launcher's first argument), its loader ("neoforge", "forge") and its parts. */
    public record Run(String name, String loader, List<String> parts) {
        public static Run named(String name) {
            return RUNS.stream().filter(r -> r.name.equals(name)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("Unknown run: " + name));
        }
    }

    /**
     * A loader's part in a run: it builds the run's mods, registers their event subscribers and posts its own events
     * (each loader has its own event classes and buses). The game's part (console, server, player, ticks) is the
     * Launcher's, the same for every run.
     */
    interface Loader {
        /** Builds the mods the metadata names, registers their subscribers and posts the setup events; returns the mod ids. */
        Collection<String> startMods(RunClasses classes) throws IOException;

        /** Posts the server's start events, the commands being built among them. */
        void startServer(MinecraftServer server);

        /** Posts the server's stop events when the player quits. */
        default void stopServer(MinecraftServer server) {
        }

        void loggedIn(ServerPlayer player);

        void keyInput(int key, int action, int modifiers);

        void serverTick(MinecraftServer server, boolean start);

        void clientTick(boolean start);

        void playerTick(Player player, boolean start);

        /** Sets a config value by its path; returns "MODID config PATH = VALUE", or null if no mod has it. */
        String config(String path, String value);

        /** Runs a typed command ("/name args") as the player, on the server's commands of this run's version. */
        default void command(MinecraftServer server, ServerPlayer player, String line) {
            server.getCommands().performPrefixedCommand(CommandSourceStack.of(player), line);
        }
    }

    public Launcher(PrintStream out) {
        this(out, Dist.CLIENT);
    }

    public Launcher(PrintStream out, Dist dist) {
        this(out, "neoforge", dist);
    }

    public Launcher(PrintStream out, String run, Dist dist) {
        this.out = out;
        this.run = Run.named(run);
        this.dist = dist;
        FMLEnvironment.dist = dist;
        this.loader = this.run.name().equals("forge-1.16") ? new Forge116Loader(this)
                : this.run.loader().equals("forge") ? new ForgeLoader(this) : new NeoForgeLoader(this);
    }

    public static void main(String[] args) throws IOException {
        if (args.length > 0 && args[0].equals("fabric")) {
            FabricLauncher.main(args);
            return;
        }
        String run = args.length > 0 ? args[0] : "neoforge";
        Launcher launcher = new Launcher(System.out, run, args.length > 1 && args[1].equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT);
        launcher.start(Path.of(System.getProperty("game.dir", "run")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!launcher.handle(line)) break;
        }
        launcher.loader.stopServer(launcher.server);
        // Leaving ends the game's process, as the game does, with the mods' worker threads
        System.out.flush();
        System.exit(0);
    }

    public Run run() {
        return run;
    }

    public Dist dist() {
        return dist;
    }

    public PrintStream out() {
        return out;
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

    /** The NeoForge run's mods (none in other runs). */
    public Map<String, ModContainer> mods() {
        return loader instanceof NeoForgeLoader neoForge ? neoForge.mods() : Map.of();
    }

    /** The mods the run's loader loaded. */
    private Collection<String> modIds = List.of();

    /** Starts the game as the run's loader would, with the mods its metadata names. */
    public void start(Path gameDirectory) throws IOException {
        minecraft = new Minecraft(gameDirectory);
        Objects.requireNonNull(net.minecraft.world.item.Items.BOOK); // the game registers its own items first
        modIds = loader.startMods(new RunClasses(run));
        minecraft.options.load();
        out.println("Loaded mods: " + String.join(", ", modIds) + (dist.isClient() ? "" : " (dedicated server)"));
        startServer();
        login();
    }

    /** Starts the integrated server: the loader posts the start events, its commands are built among them. */
    private void startServer() {
        server = new MinecraftServer();
        minecraft.setSingleplayerServer(server);
        loader.startServer(server);
    }

    /** The local player joins the world (a single-player world with cheats on: permission level 4). */
    private void login() {
        serverPlayer = new ServerPlayer(server, server.overworld(), PROFILE);
        serverPlayer.setPermissionLevel(4);
        server.getPlayerList().getPlayers().add(serverPlayer);
        server.overworld().players().add(serverPlayer);
        minecraft.level = minecraft.f_91073_ = new ClientLevel();
        minecraft.player = minecraft.f_91074_ = new LocalPlayer(minecraft.level, PROFILE);
        minecraft.player.setId(serverPlayer.getId());
        minecraft.player.input = new KeyboardInput(minecraft.options);
        minecraft.setUser(new User(PROFILE.getName(), PROFILE.getId()));
        minecraft.level.players().add(minecraft.player);
        loader.loggedIn(serverPlayer);
        out.println(PROFILE.getName() + " joined the game");
        printChat();
    }

    /** Prints the chat messages the player got since the last call. */
    private void printChat() {
        List<Component> messages = minecraft.gui.getChat().getMessages();
        for (; chatShown < messages.size(); chatShown++) out.println("[chat] " + messages.get(chatShown).getString());
    }

    /**
     * The classes of the build as a run sees them: a class's part is the folder of its source file, read from the
     * compiler's list of sources (next to the classes). A run starts the event subscribers of its own parts; for each
     * mod id its loader builds the entry classes (@Mod) in the run's parts, else those in no other same-loader run's
     * parts, else those in another run's parts (BradeTix is one class for every loader).
     */
    static final class RunClasses {
        private final Run run;
        private final List<String> names;
        private final Map<String, String> parts = new HashMap<>();
        private Path sourceRoot;
        private final Path root;

        RunClasses(Run run) throws IOException {
            this.run = run;
            try {
                root = Path.of(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            } catch (Exception e) {
                throw new IOException(e);
            }
            try (Stream<Path> files = Files.walk(root)) {
                names = files.map(p -> root.relativize(p).toString())
                        .filter(p -> p.endsWith(".class") && !p.contains("$"))
                        .map(p -> p.substring(0, p.length() - 6).replace('/', '.').replace('\\', '.'))
                        .sorted().toList();
            }
            Path sources = root.resolveSibling("maven-status/maven-compiler-plugin/compile/default-compile/inputFiles.lst");
            for (String line : Files.readAllLines(sources)) {
                Matcher m = SOURCE.matcher(line.replace('\\', '/'));
                if (m.find()) parts.put(m.group(2).replace('/', '.'), m.group(1));
                if (sourceRoot == null && m.find(0)) sourceRoot = Path.of(line.replace('\\', '/').substring(0, m.start(1)));
            }
        }

        /** The folder of the built classes and resources. */
        Path root() {
            return root;
        }

        /** The loaded classes of the run's own parts. */
        List<Class<?>> own() {
            return names.stream().filter(n -> run.parts().contains(part(n))).map(Launcher::load).filter(Objects::nonNull).toList();
        }

        /**
         * The classes built from another part whose copy in one of the run's parts is left out (the built copy stands for
         * it), with the run's event handlers moved into them ("name event type"): the handler methods (@SubscribeEvent) of
         * the built copy that the left-out copy declares, by name, event type and parameter name as written (another
         * version's handler of the same name and event has another parameter name).
         */
        Map<Class<?>, Set<String>> builtCopies() throws IOException {
            Map<Class<?>, Set<String>> copies = new HashMap<>();
            if (sourceRoot == null) return copies;
            for (String name : names) {
                Path built = source(part(name), name);
                if (built == null || run.parts().contains(part(name))) continue;
                for (String runPart : run.parts()) {
                    Path copy = source(runPart, name);
                    if (copy == null) continue;
                    Set<String> handlers = new HashSet<>();
                    for (String[] moved : handlers(built)) {
                        for (String[] own : handlers(copy)) {
                            if (moved[0].equals(own[0]) && moved[2].equals(own[2]) && moved[1].endsWith(own[1])) handlers.add(moved[0] + " " + moved[1]);
                        }
                    }
                    Class<?> type = load(name);
                    if (type != null && !handlers.isEmpty()) copies.put(type, handlers);
                }
            }
            return copies;
        }

        /** The source file of a class in a part's folder, or null. */
        private Path source(String part, String name) throws IOException {
            if (part.isEmpty()) return null;
            try (Stream<Path> folders = Files.list(sourceRoot)) {
                return folders.filter(f -> f.getFileName().toString().startsWith(part + "_"))
                        .map(f -> f.resolve("src/main/java").resolve(name.replace('.', '/') + ".java")).filter(Files::exists).findFirst().orElse(null);
            }
        }

        /** The event handlers a source file declares: name, event type and parameter name as written. */
        private static List<String[]> handlers(Path source) throws IOException {
            List<String[]> handlers = new ArrayList<>();
            Matcher m = HANDLER.matcher(Files.readString(source));
            while (m.find()) handlers.add(new String[] {m.group(1), m.group(2), m.group(3)});
            return handlers;
        }

        /**
         * The loaded classes of parts that no run of this loader starts: classes built from another loader's part,
         * into which members of this loader's versions were moved (a class is built once).
         */
        List<Class<?>> unowned() {
            Set<String> loaderParts = new HashSet<>();
            for (Run other : RUNS) {
                if (other.loader().equals(run.loader())) loaderParts.addAll(other.parts());
            }
            return names.stream().filter(n -> !part(n).isEmpty() && !loaderParts.contains(part(n)))
                    .map(Launcher::load).filter(Objects::nonNull).toList();
        }

        /** Whether a method's code names classes of this run's parts (own) and of another run's of this loader (other). */
        record Parts(boolean own, boolean other) {
        }

        /**
         * Whose classes a member moved into a class built from another part names (with its lambdas'): members of
         * several versions of one loader stand side by side in such a class (a class is built once).
         */
        Parts partsOf(java.lang.reflect.Method method) {
            Set<String> otherParts = new HashSet<>();
            for (Run other : RUNS) {
                if (other != run && other.loader().equals(run.loader())) otherParts.addAll(other.parts());
            }
            Set<String> named = new HashSet<>();
            namedBy(method.getDeclaringClass(), method.getName(), org.objectweb.asm.Type.getMethodDescriptor(method), named, new HashSet<>());
            return new Parts(named.stream().anyMatch(n -> run.parts().contains(part(n))), named.stream().anyMatch(n -> otherParts.contains(part(n))));
        }

        /** Adds the classes a method's code names (fields, methods, types, its lambdas' too) to named. */
        private static void namedBy(Class<?> owner, String name, String descriptor, Set<String> named, Set<String> seen) {
            if (!seen.add(name + descriptor)) return;
            String internalName = owner.getName().replace('.', '/');
            List<org.objectweb.asm.Handle> lambdas = new ArrayList<>();
            try (InputStream in = owner.getClassLoader().getResourceAsStream(internalName + ".class")) {
                new org.objectweb.asm.ClassReader(in).accept(new org.objectweb.asm.ClassVisitor(org.objectweb.asm.Opcodes.ASM9) {
                    @Override
                    public org.objectweb.asm.MethodVisitor visitMethod(int access, String n, String d, String signature, String[] exceptions) {
                        if (!n.equals(name) || !d.equals(descriptor)) return null;
                        return new org.objectweb.asm.MethodVisitor(org.objectweb.asm.Opcodes.ASM9) {
                            @Override
                            public void visitMethodInsn(int opcode, String o, String n, String d, boolean isInterface) {
                                named.add(o.replace('/', '.'));
                            }

                            @Override
                            public void visitFieldInsn(int opcode, String o, String n, String d) {
                                named.add(o.replace('/', '.'));
                            }

                            @Override
                            public void visitTypeInsn(int opcode, String type) {
                                named.add(type.replace('/', '.'));
                            }

                            @Override
                            public void visitInvokeDynamicInsn(String n, String d, org.objectweb.asm.Handle bootstrap, Object... arguments) {
                                for (Object argument : arguments) {
                                    if (argument instanceof org.objectweb.asm.Handle h && h.getOwner().equals(internalName)) lambdas.add(h);
                                }
                            }
                        };
                    }
                }, org.objectweb.asm.ClassReader.SKIP_DEBUG | org.objectweb.asm.ClassReader.SKIP_FRAMES);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            for (org.objectweb.asm.Handle lambda : lambdas) namedBy(owner, lambda.getName(), lambda.getDesc(), named, seen);
        }

        /** The part of a class, "" for the stand-ins and any class without a part folder. */
        private String part(String name) {
            return parts.getOrDefault(name, "");
        }

        /**
         * The entry classes of a mod: of the classes whose loader annotation gives this id (idOf), those best placed
         * (a loader builds each of a mod's entry classes).
         */
        List<Class<?>> modClasses(String modId, Function<Class<?>, String> idOf) {
            Set<String> otherParts = new HashSet<>();
            for (Run other : RUNS) {
                if (other != run && other.loader().equals(run.loader())) otherParts.addAll(other.parts());
            }
            List<Class<?>> best = new ArrayList<>();
            int bestRank = 3;
            for (String name : names) {
                Class<?> type = load(name);
                if (type == null || !modId.equals(idOf.apply(type))) continue;
                String part = part(name);
                int rank = run.parts().contains(part) ? 0 : otherParts.contains(part) ? 2 : 1;
                if (rank < bestRank) best.clear();
                if (rank <= bestRank) {
                    best.add(type);
                    bestRank = rank;
                }
            }
            return best;
        }
    }

    /** The mod ids a loader's metadata files name, in order. */
    static List<String> modIds(String metadata) throws IOException {
        List<String> ids = new ArrayList<>();
        Enumeration<URL> files = Launcher.class.getClassLoader().getResources(metadata);
        while (files.hasMoreElements()) {
            try (InputStream in = files.nextElement().openStream()) {
                Matcher m = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (m.find()) ids.add(m.group(1));
            }
        }
        return ids;
    }

    static Class<?> load(String name) {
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
                loader.command(server, serverPlayer, input);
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
                case "block" -> block();
                case "hit" -> hit(Float.parseFloat(arg));
                case "data" -> out.println(PROFILE.getName() + "'s data: " + serverPlayer.getPersistentData());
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
        ModContainer mod = mods().get(modId);
        // A mod of the other loaders' runs: none of them registers a configuration screen
        if (mod == null && modIds.contains(modId)) throw new IllegalStateException("Mod " + modId + " has no configuration screen");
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

    /** Raises the item in the player's main hand (a shield) and keeps it up. */
    private void block() {
        ItemStack stack = serverPlayer.getMainHandItem();
        if (stack.isEmpty()) throw new IllegalStateException("Nothing in hand");
        stack.getItem().use(serverPlayer.level(), serverPlayer, InteractionHand.MAIN_HAND);
        out.println(PROFILE.getName() + (serverPlayer.isBlocking() ? " raises " : " holds ") + stack.getHoverName().getString());
    }

    /** The player is hit for the given damage: a raised shield blocks it. */
    private void hit(float damage) {
        boolean hurt = serverPlayer.hurt(damage);
        out.println(hurt ? PROFILE.getName() + " takes " + damage + " damage (health " + serverPlayer.getHealth() + ")"
                : PROFILE.getName() + " blocks the hit with " + serverPlayer.getMainHandItem().getHoverName().getString());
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
        neoForge().postToMods(new GatherDataEvent(generator, CompletableFuture.completedFuture(server.registryAccess()), new ExistingFileHelper(), true, true));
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
                clickAt(w.getX() + w.getWidth() / 2.0, w.getY() + w.getHeight() / 2.0);
                return;
            }
        }
        // else a text of that label, where the screen takes the click itself (a slice of a wheel) or a button drawn it
        for (GuiGraphics.Drawn d : frame()) {
            if (d.widget() == null && d.text().equals(label)) {
                clickAt(d.x() + minecraft.font.width(label) / 2.0, d.y() + minecraft.font.lineHeight / 2.0);
                return;
            }
        }
        throw new IllegalArgumentException("No widget labelled " + label);
    }

    /** The mouse moves to x, y: the game draws a frame under it (a screen may find what is hovered then), then the click. */
    private void clickAt(double x, double y) {
        minecraft.screen.render(new GuiGraphics(), (int) x, (int) y, 0);
        minecraft.screen.mouseClicked(x, y, 0);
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
        loader.keyInput(key.getValue(), GLFW.GLFW_PRESS, held);
        tick(1);
        KeyMapping.set(key, false);
        loader.keyInput(key.getValue(), GLFW.GLFW_RELEASE, held);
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
    private void config(String arg) {
        String[] a = arg.split("\\s+", 2);
        String set = loader.config(a[0], a[1]);
        if (set == null) throw new IllegalArgumentException("No config value " + a[0]);
        out.println(set);
    }

    /** The config value's new value from its text, of the type of its current value. */
    static Object parseValue(Object current, String text) {
        return current instanceof Boolean ? Boolean.valueOf(text) : current instanceof Double ? Double.valueOf(text)
                : current instanceof Integer ? Integer.valueOf(text)
                : current instanceof Enum<?> e ? enumValue(e.getDeclaringClass(), text) : text;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class type, String text) {
        return Enum.valueOf(type, text);
    }

    private NeoForgeLoader neoForge() {
        if (loader instanceof NeoForgeLoader neoForge) return neoForge;
        throw new IllegalStateException("Not in the " + run.name() + " run");
    }

    /** Runs game ticks: a server tick, then a client tick. */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            minecraft.getTimer().advanceTime(System.currentTimeMillis());
            loader.serverTick(server, true);
            server.tickChildren();
            loader.serverTick(server, false);
            minecraft.runAllTasks();
            loader.clientTick(true);
            if (minecraft.player != null) {
                minecraft.player.input.tick(false, 0.3F);
                loader.playerTick(minecraft.player, true);
                minecraft.player.tick();
                loader.playerTick(minecraft.player, false);
            }
            if (minecraft.screen != null) minecraft.screen.tick();
            loader.clientTick(false);
        }
    }
}
