// Stand-in for the game and the Fabric loader, for the Fabric run ("fabric"): it reads the mods' fabric.mod.json,
// makes their entrypoints and calls them as Fabric does (the main ones, then the client ones), checks the mixin
// configs they name (nothing weaves them: the entity constructor's injector is called where the woven game calls
// it), builds the game in intermediary names (the client, the integrated server, the player "Dev" and the
// connection between them), fires the Fabric API events the mods register on (commands, server start, entity
// load, join, ticks, leaving, server stop), then takes console lines and prints what the game would show.
package launcher;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.obretra.bradetix.mixin.EntityMixin;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class FabricLauncher {
    private static final GameProfile PROFILE = new GameProfile(UUID.fromString("380df991-f603-344c-a090-369bad2a924a"), "Dev");
    private final PrintStream out;
    private class_310 client;
    private MinecraftServer server;
    private class_3222 player;
    private int chatShown;

    public FabricLauncher(PrintStream out) {
        this.out = out;
    }

    public static void main(String[] args) throws IOException {
        FabricLauncher launcher = new FabricLauncher(System.out);
        launcher.start(Path.of(System.getProperty("game.dir", "run")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!launcher.handle(line)) break;
        }
    }

    public class_310 client() {
        return client;
    }

    public MinecraftServer server() {
        return server;
    }

    public class_3222 player() {
        return player;
    }

    /** Starts the game as the Fabric loader would: the mods' entrypoints, then the integrated server and the player. */
    public void start(Path gameDirectory) throws IOException {
        FabricLoader.getInstance().setEnvironmentType(EnvType.CLIENT);
        client = new class_310();
        List<JsonObject> mods = readMods();
        List<String> ids = new ArrayList<>();
        for (JsonObject mod : mods) {
            String id = mod.get("id").getAsString();
            ids.add(id);
            FabricLoader.getInstance().addMod(new ModContainer(new ModMetadata(id, new Version(mod.get("version").getAsString()),
                    mod.has("name") ? mod.get("name").getAsString() : id)));
            for (JsonElement config : array(mod, "mixins")) checkMixins(config.getAsString());
        }
        for (JsonObject mod : mods) {
            for (Object entrypoint : entrypoints(mod, "main")) ((ModInitializer) entrypoint).onInitialize();
        }
        for (JsonObject mod : mods) {
            for (Object entrypoint : entrypoints(mod, "client")) ((ClientModInitializer) entrypoint).onInitializeClient();
        }
        out.println("Loaded mods: " + String.join(", ", ids));
        startServer();
        login();
    }

    /** The integrated server starts: its commands are built, then the start event is fired. */
    private void startServer() {
        server = new MinecraftServer();
        CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().method_9235(), new class_7157() {
        }, class_2170.class_5364.field_25421);
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
    }

    /** The local player joins: the server's player and the client's, with the connection between them. */
    private void login() {
        class_3218 world = new class_3218(server);
        class_2535[] connection = class_2535.pair();
        player = new class_3222(server, world, PROFILE);
        inject(player, EntityMixin.class, "initModelData", class_1299.field_6097, world);
        player.setPermissionLevel(4);
        class_3244 handler = new class_3244(server, connection[1], player);
        client.setNetworkHandler(new class_634(client, connection[0]));
        server.method_3760().method_14571().add(player);
        world.entities().add(player);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(player, world);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, payload -> ServerPlayNetworking.receive(payload, player), server);
        class_638 clientWorld = new class_638();
        class_746 localPlayer = new class_746(client, clientWorld, PROFILE, client.method_1562());
        inject(localPlayer, EntityMixin.class, "initModelData", class_1299.field_6097, clientWorld);
        localPlayer.method_5838(player.method_5628());
        client.field_1687 = clientWorld;
        client.field_1724 = localPlayer;
        clientWorld.entities().add(localPlayer);
        ClientEntityEvents.ENTITY_LOAD.invoker().onLoad(localPlayer, clientWorld);
        out.println(PROFILE.getName() + " joined the game");
        printChat();
    }

    /** The player leaves (both ends of the connection close) and the server stops. */
    private void quit() {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.method_1562(), client);
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
    }

    /** The mods' fabric.mod.json files, in class path order. */
    private static List<JsonObject> readMods() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        Enumeration<URL> files = FabricLauncher.class.getClassLoader().getResources("fabric.mod.json");
        while (files.hasMoreElements()) {
            try (InputStream in = files.nextElement().openStream()) {
                mods.add(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
            }
        }
        return mods;
    }

    private static JsonArray array(JsonObject object, String key) {
        return object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
    }

    /** A mod's entrypoints of one kind, made as Fabric makes them (an instance of each class named). */
    private List<Object> entrypoints(JsonObject mod, String kind) {
        List<Object> made = new ArrayList<>();
        JsonObject entrypoints = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
        for (JsonElement name : array(entrypoints, kind)) {
            Class<?> type = Launcher.load(name.getAsString());
            if (type == null) {
                out.println("Entrypoint " + name.getAsString() + " of mod " + mod.get("id").getAsString() + " is not in the build: skipped");
            } else {
                made.add(instantiate(type));
            }
        }
        return made;
    }

    /**
     * An entrypoint object. A class that is also another loader's mod class (NeoForge's or Forge's @Mod: BradeTix is
     * one class for every loader) has only those loaders' constructors, so it is made without running one, as the
     * Fabric run uses its Fabric form only.
     */
    private static Object instantiate(Class<?> type) {
        try {
            boolean otherLoaders = type.isAnnotationPresent(net.neoforged.fml.common.Mod.class);
            if (!otherLoaders) return type.getConstructor().newInstance();
            Constructor<?> bare = sun.reflect.ReflectionFactory.getReflectionFactory()
                    .newConstructorForSerialization(type, Object.class.getDeclaredConstructor());
            return bare.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make entrypoint " + type.getName(), e);
        }
    }

    /** A mixin config the mod names: each mixin it lists must be in the build (nothing weaves them here). */
    static void checkMixins(String config) throws IOException {
        try (InputStream in = FabricLauncher.class.getClassLoader().getResourceAsStream(config)) {
            if (in == null) throw new IllegalStateException("No mixin config " + config);
            JsonObject json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String pkg = json.get("package").getAsString();
            for (String side : List.of("mixins", "client", "server")) {
                for (JsonElement mixin : array(json, side)) {
                    if (Launcher.load(pkg + "." + mixin.getAsString()) == null) {
                        throw new IllegalStateException("Mixin " + pkg + "." + mixin.getAsString() + " of " + config + " is not in the build");
                    }
                }
            }
        }
    }

    /**
     * Calls a mixin's injector on the object it is woven into, with the target method's arguments and a callback
     * info, where the woven game code would call it (here an entity's constructor, at its end).
     */
    static void inject(Object target, Class<?> mixin, String injector, Object... arguments) {
        for (Method method : mixin.getDeclaredMethods()) {
            if (!method.getName().equals(injector)) continue;
            Object[] all = Arrays.copyOf(arguments, arguments.length + 1);
            all[arguments.length] = new CallbackInfo(injector, false);
            try {
                method.setAccessible(true);
                method.invoke(target, all);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot call " + mixin.getName() + "." + injector, e);
            }
            return;
        }
        throw new IllegalStateException("No injector " + mixin.getName() + "." + injector);
    }

    /** Prints the chat messages the player got since the last call. */
    private void printChat() {
        List<class_2561> messages = client.field_1705.method_1743().messages();
        for (; chatShown < messages.size(); chatShown++) out.println("[chat] " + messages.get(chatShown).getString());
    }

    /** Runs one console line; false once the player quits. */
    public boolean handle(String line) {
        String input = line.trim();
        String command = input.split("\\s+", 2)[0];
        String arg = input.length() > command.length() ? input.substring(command.length()).trim() : "";
        try {
            if (input.startsWith("/")) {
                runCommand(input.substring(1));
                return true;
            }
            switch (command) {
                case "", "#" -> {}
                case "quit" -> {
                    quit();
                    return false;
                }
                case "screen" -> printScreen();
                case "click" -> click(arg);
                case "type" -> {
                    requireScreen();
                    for (char c : arg.toCharArray()) client.field_1755.method_25400(c, 0);
                    printScreen();
                }
                case "key" -> key(arg);
                case "tick" -> tick(arg.isEmpty() ? 1 : Integer.parseInt(arg));
                default -> out.println("Unknown console command: " + command);
            }
        } catch (RuntimeException e) {
            out.println("Error: " + e);
        } finally {
            printChat();
        }
        return true;
    }

    /**
     * Runs a command as the player (permission level 4); a command that can't be parsed tells why in chat, one that
     * fails while it runs says so, with what it threw.
     */
    private void runCommand(String command) {
        class_2168 source = class_2168.of(player, 4);
        try {
            server.method_3734().method_9235().execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_45068(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException | LinkageError e) {
            source.method_45068(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e));
        }
    }

    /** Clicks the open screen where it draws LABEL (or "LABEL: ..."), the first such text: a widget's label. */
    public void click(String label) {
        requireScreen();
        class_437 screen = client.field_1755;
        class_332 context = new class_332(screen.field_22789, screen.field_22790);
        screen.method_25394(context, -1, -1, 1.0F);
        for (class_332.Drawn d : context.drawn()) {
            if (d.text().equals(label) || d.text().startsWith(label + ":")) {
                screen.method_25402(d.x() + 1, d.y() + 1, 0);
                printScreen();
                return;
            }
        }
        throw new IllegalStateException("Nothing drawn reads " + label);
    }

    private void requireScreen() {
        if (client.field_1755 == null) throw new IllegalStateException("No screen is open");
    }

    /** Prints the open screen as drawn: its title, then the texts row by row, left to right. */
    public void printScreen() {
        class_437 screen = client.field_1755;
        if (screen == null) {
            out.println("[no screen]");
            return;
        }
        out.println("[screen " + screen.getClass().getSimpleName() + ": " + screen.method_25440().getString() + "]");
        class_332 context = new class_332(screen.field_22789, screen.field_22790);
        screen.method_25394(context, -1, -1, 1.0F);
        List<class_332.Drawn> drawn = new ArrayList<>(context.drawn());
        drawn.sort((a, b) -> a.y() != b.y() ? Integer.compare(a.y(), b.y()) : Integer.compare(a.x(), b.x()));
        for (class_332.Drawn d : drawn) out.println("  " + d.text());
    }

    /**
     * Presses a key ("p", "alt+y", "escape") or a key binding by its name ("key.jump"): sent to the open screen,
     * else to the key bindings bound to it (pressed, a tick, released).
     */
    public void key(String spec) {
        String name = spec.toLowerCase(Locale.ROOT);
        int modifiers = 0;
        for (String[] modifier : new String[][] {{"alt+", "" + GLFW.GLFW_MOD_ALT}, {"ctrl+", "" + GLFW.GLFW_MOD_CONTROL}, {"shift+", "" + GLFW.GLFW_MOD_SHIFT}}) {
            if (name.startsWith(modifier[0])) {
                modifiers |= Integer.parseInt(modifier[1]);
                name = name.substring(modifier[0].length());
            }
        }
        List<class_304> bindings = new ArrayList<>();
        int code;
        class_304 named = findBinding(name);
        if (named != null) {
            code = named.code();
            bindings.add(named);
        } else {
            code = InputConstants.getKey("key.keyboard." + name).getValue();
            for (class_304 binding : client.field_1690.keyBindings()) {
                if (binding.code() == code) bindings.add(binding);
            }
        }
        if (client.field_1755 != null) {
            client.field_1755.method_25404(code, 0, modifiers);
            printScreen();
            return;
        }
        out.println("Pressed " + (bindings.isEmpty() ? "no key binding" : String.join(", ", bindings.stream().map(class_304::method_1431).toList())));
        for (class_304 binding : bindings) binding.press();
        tick(1);
        for (class_304 binding : bindings) binding.method_23481(false);
    }

    private class_304 findBinding(String name) {
        for (class_304 binding : client.field_1690.keyBindings()) {
            if (binding.method_1431().equals(name)) return binding;
        }
        return null;
    }

    /** Runs game ticks: a server tick (its entities age), then a client tick. */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            for (class_3222 p : server.method_3760().method_14571()) p.method_5773();
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
            ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
            for (class_1297 entity : client.field_1687.entities()) entity.method_5773();
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }
}
