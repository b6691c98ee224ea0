/*
 * Drives a full Fabric game, started behind the gate, through FabricLauncher text lines (click,
 * key, screen and slash commands) and checks the model screens, the roulette, extra animations,
 * the model command and reload. start runs once for the class. It joins Dev, gives Dev and the
 * client player their model data, and adds a second server player, Alex, whose outgoing packets
 * land in ALEX_RECEIVED. It also puts the hand-built default and wolf models straight into
 * ModelCache's MODELS map. Before each test the screen is closed and the client wears wolf with
 * red, but the game, OUTPUT and server data are shared across tests.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import launcher.FabricLauncher;
import net.minecraft.class_1044;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2658;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The Fabric run behind the gate, past the join handshake, with a model in the client's model store as the native
 * loader would put it there ("wolf": roulette tag "dance", extra-animation key 0 opening the list "dance", key 1 an
 * entry without "#", which picks from the default list "nod", "bow"): the
 * model screens and their widgets, the roulette and animation screens from their keys, a commanded model reaching
 * the player's own client, and /ysm reload.
 */
class FabricScreensTest {
    /**
     * Everything the launcher prints goes here; run empties it before each line, so only that
     * line's output is returned.
     */
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    /**
     * Filled by the listener on Alex's end of the connection pair; a test clears it before the
     * step whose packets it checks.
     */
    private static final List<class_2596<?>> ALEX_RECEIVED = new ArrayList<>();
    private static FabricLauncher game;
    private static class_3222 dev;

    @BeforeAll
    @SuppressWarnings("unchecked")
    static void start() throws IOException, ReflectiveOperationException {
        // OUTPUT is wrapped with autoflush and UTF-8, so the launcher's text can be read right
        // after each line.
        game = FabricGatedTest.startBehindTheGate(new PrintStream(OUTPUT, true, StandardCharsets.UTF_8));
        // Runs the join handling for Dev's connection before the model data is attached below.
        PlayJoinListener.onJoin(game.player().field_13987, null, game.server());
        // withData returns the player with model data in place; both Dev's server player and the
        // client player get it.
        dev = FabricEntityDataTest.withData(game.player());
        FabricEntityDataTest.withData(game.client().field_1724);
        // Alex is created in Dev's world (method_51469) and added to that world's entities below,
        // which puts Alex among the players the model command test expects to reach.
        class_3222 alex = FabricEntityDataTest.withData(new class_3222(game.server(), dev.method_51469(), new GameProfile(UUID.randomUUID(), "Alex")));
        // pair gives two linked connections: the class_3244 handler for Alex takes index 1, and
        // what it sends arrives at the listener on index 0.
        class_2535[] connection = class_2535.pair();
        connection[0].setListener(ALEX_RECEIVED::add);
        new class_3244(game.server(), connection[1], alex);
        dev.method_51469().entities().add(alex);
        // MODELS is private and static: reflection opens it, and get(null) reads the static map
        // that is then filled.
        Field models = ModelCache.class.getDeclaredField("MODELS");
        models.setAccessible(true);
        ((Map<String, ModelContext2>) models.get(null)).putAll(Map.of("default", model("default"), "wolf", model("wolf")));
        // Sync info is registered for wolf only; default has none.
        ModelSyncManager.getModelInfos().put("wolf", new ModelInfo4("wolf", "wolf", "1", null, null));
    }

    /** A model as the native loader hands it over: no bones, the textures "red" and "blue", the tag and list "dance". */
    private static ModelContext2 model(String name) {
        // One class_1044 instance serves as both the red and the blue texture and as the bundle's
        // last argument.
        class_1044 red = new class_1044() {
        };
        // 35 empty bone groups and no animation settings make a model with no bones.
        String[][] groups = new String[35][0];
        ModelDefinition geometry = new ModelDefinition(new AnimationSettings[0], groups, new boolean[3], new PreviewParams(name, 0, 0, 1, 0, new double[0]));
        AnimationClip clip = new AnimationClip() {
        };
        // The same dance map, Wave and Spin under the ids wave and spin, is passed to three places
        // in the config.
        ImmutableIndexedMap<String, String> dance = new ImmutableIndexedMap<>(new String[] {"Wave", "Spin"}, new String[] {"wave", "spin"});
        ModelExtraConfig config = new ModelExtraConfig(name, new ImmutableIndexedMap<>(new String[] {"0", "1"}, new String[] {"#dance", "bow"}),
                Map.of("dance", dance), dance, Map.of("dance", dance), new ImmutableIndexedMap<>(new String[] {"Nod", "Bow"}, new String[] {"nod", "bow"}));
        // Clips are registered under dance, spin and bow, the names the roulette and
        // extra-animation picks below play.
        FabricModelBundle bundle = new FabricModelBundle(geometry, geometry, Map.of(), Map.of(), new ActionState(Set.of("dance"), null, null, null, null, null),
                null, Map.of("dance", clip, "spin", clip, "bow", clip), new ImmutableIndexedMap<>(new String[] {"red", "blue"}, new class_1044[] {red, red}), name, red);
        return new ModelContext2(bundle, Map.of(), Map.of(), null, new MetadataDef(null, new MetadataDef.Values(1, 1, false, false), config,
                new Int2ReferenceOpenHashMap<>(), List.of(), Map.of(), 0, null), new FabricModelInfo(name, true, Map.of(), Map.of()), List.of());
    }

    private static PlayerModelCache own() {
        // The client player's model cache; orElseThrow fails fast if withData did not attach it.
        return game.client().field_1724.getModelCache().orElseThrow();
    }

    @BeforeEach
    void wearWolf() {
        // The game is shared, so closing the screen and wearing wolf with red gives each test the
        // same client state to start from.
        game.client().method_1507(null);
        own().setTextures("wolf", "red");
    }

    private static String run(String line) {
        OUTPUT.reset();
        game.handle(line);
        return OUTPUT.toString(StandardCharsets.UTF_8);
    }

    @Test
    void modelScreensPickAPackAndStarTheModel() {
        PlayerStateComponent state = dev.getModelHolder().orElseThrow();
        // Marked synced first, so the false read after the click shows that picking wolf changed
        // the server-side state.
        state.markSynced();
        game.client().method_1507(new FabricModelSelectScreen());
        // Default is worn first, so clicking wolf is a real change.
        own().setTextures("default", "red");
        // The select screen stays open after the pick: its title is still in the printed screen.
        assertTrue(run("click wolf").contains("gui.yes_steve_model.model_select.title"));
        assertEquals("wolf", own().getModelName());
        assertFalse(state.isSynced());
        // The star of the current model: the client's set and the server's.
        game.client().field_1755.method_25396().stream().filter(ModelSwitchButton.class::isInstance).findFirst().orElseThrow().method_25348(0, 0);
        assertTrue(game.client().field_1724.getStarModel().orElseThrow().containsValue("wolf"));
        // The server's starred set now holds exactly wolf, matching the client's.
        assertEquals(Set.of("wolf"), state.getNames());
        // TOP_LEFT is the HUD position button's label; one click moves the position to TOP_CENTER.
        run("click TOP_LEFT");
        assertEquals(ConfigOptions.ScreenPosition.TOP_CENTER, ConfigOptions.position.get());
        // The legacy screen and the warning screen.
        game.client().method_1507(new ScreenBase());
        assertTrue(run("screen").contains("wolf"));
        // The legacy screen lists the model but carries no ModelSwitchButton.
        assertTrue(game.client().field_1755.method_25396().stream().noneMatch(ModelSwitchButton.class::isInstance));
        game.client().method_1507(new WarningScreen(null));
        // Back closes the warning screen, leaving field_1755 null.
        run("click Back");
        assertNull(game.client().field_1755);
    }

    @Test
    void modelCardPickWearsTheModelAndTheServerAppliesIt() {
        // wolf gets the textures red and blue, red as the default, so the card has a texture to
        // wear.
        PlayerModelSync.getModels().put("wolf", new FabricModelValue(new FabricModelValue.Textures(List.of("red", "blue"), "red"), null, null));
        own().setTextures("default", "red");
        // The server is reset to the default model, so wolf on the server afterwards can only come
        // from the card click.
        dev.getModelHolder().orElseThrow().setDefaultModel();
        game.client().method_1507(new ScreenBase());
        ModelCardWidget card = game.client().field_1755.method_25396().stream().filter(ModelCardWidget.class::isInstance)
                .map(ModelCardWidget.class::cast).findFirst().orElseThrow();
        card.method_25348(0, 0);
        assertEquals("wolf", own().getModelName());
        assertEquals("wolf", dev.getModelHolder().orElseThrow().getModelName());
        // The textures screen of the model now worn: a texture picked is worn, and the server takes the pair.
        dev.getModelHolder().orElseThrow().setDefaultModel();
        run("click gui.yes_steve_model.model.texture");
        String shown = run("click blue");
        // shown is passed as the message, so a failure prints the whole screen.
        assertTrue(shown.contains("[screen LabelWidget: wolf]"), shown);
        assertEquals("blue", own().getTextureName());
        assertEquals("wolf", dev.getModelHolder().orElseThrow().getModelName());
    }

    @Test
    void rouletteKeyOpensTheModelsTagsAndClosesIt() {
        // key z opens the roulette for the worn model wolf; the same key closes it again at the
        // end.
        run("key z");
        assertTrue(run("screen").contains("[screen RouletteScreen: wolf]"));
        // Clicking the tag dance plays it on the client.
        run("click dance");
        assertEquals("dance", own().getCurrentAnimation());
        assertTrue(own().isAnimationActive());
        run("key z");
        assertNull(game.client().field_1755);
    }

    @Test
    void extraAnimationPicksPlayOnTheServerAndTheModelStays() {
        // The sync map gets wolf's extra-animation config, read from the worn model's metadata.
        PlayerModelSync.getModels().put("wolf", new FabricModelValue(null, new FabricModelValue.State(own().getCurrentModel().getMetadata().getModelConfig()), null));
        PlayerStateComponent state = dev.getModelHolder().orElseThrow();
        state.setModelAndTexture("wolf", "red");
        // Key 0's entry is #dance, so it opens an AnimationScreen on the dance list, which
        // includes Spin; shown is the assertion message.
        String shown = run("key key.yes_steve_model.extra_animation.0.desc");
        assertInstanceOf(AnimationScreen.class, game.client().field_1755, shown);
        assertTrue(run("screen").contains("Spin"));
        // Marked synced before the pick, so the false that follows shows the pick changed the
        // server's state.
        state.markSynced();
        run("click Spin");
        // Picking Spin closes the screen.
        assertNull(game.client().field_1755);
        assertFalse(state.isSynced());
        // The server's sync: what Dev's client shows after it is the server's state, sent to the players that see Dev.
        ModelSyncHandler.tickPlayers(game.server());
        // Four values are compared at once: server model, client model, client animation and
        // whether it plays. The model stays wolf while spin plays.
        assertEquals(List.of("wolf", "wolf", "spin", true), List.of(state.getModelName(), own().getModelName(), own().getCurrentAnimation(), own().isAnimationActive()));
        // Key 1's entry bow has no #, so it is looked up in the default list, where bow is found;
        // the tick then carries it to the client.
        run("key key.yes_steve_model.extra_animation.1.desc");
        ModelSyncHandler.tickPlayers(game.server());
        assertEquals(List.of("wolf", "wolf", "bow", true), List.of(state.getModelName(), own().getModelName(), own().getCurrentAnimation(), own().isAnimationActive()));
    }

    @Test
    void modelCommandReachesThePlayersOwnClientAndTheOthers() {
        // @a targets both Dev and Alex.
        run("/ysm model @a default red");
        // Cleared after the command, so only packets sent during the tick below count.
        ALEX_RECEIVED.clear();
        ModelSyncHandler.tickPlayers(game.server());
        assertEquals("default", own().getModelName());
        // A class_2658 among Alex's packets shows the sync reached the other player too.
        assertTrue(ALEX_RECEIVED.stream().anyMatch(class_2658.class::isInstance));
    }

    @Test
    void reloadCommandReloadsThroughTheNativeModelLoader() {
        String out = run("/ysm reload");
        // Passing needs the output to name both UnsatisfiedLinkError and PlayerModelSync, so the
        // link failure is printed instead of escaping handle; out is the failure message.
        assertTrue(out.contains("UnsatisfiedLinkError") && out.contains("PlayerModelSync"), out);
    }
}
