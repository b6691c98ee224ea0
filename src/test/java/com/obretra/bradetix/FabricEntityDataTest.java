/*
 * Tests entity data and network handling on a Fabric game started behind the gate, with a second
 * server player, Alex, whose connection only records the packets sent to it. start() brings up the
 * game, runs the join handshake and attaches data to the server player dev and the client player.
 * It then builds Alex and a client copy of Alex under the same entity id. Tests share these static
 * players, the world and ALEX_RECEIVED, so each test that reads the list clears it first and
 * indexes from zero.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.obretra.bradetix.mixin.EntityMixin;
import it.unimi.dsi.fastutil.floats.FloatArrayList;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import launcher.FabricLauncher;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1665;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2616;
import net.minecraft.class_2658;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_437;
import net.minecraft.class_742;
import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Fabric run behind the gate, past the join handshake: the entity data EntityMixin attaches (done here as its
 * constructor injector does after its gate), the mixins' handlers, the channel's packets that need entity data,
 * and the config values the screens and packets read and save.
 */
class FabricEntityDataTest {
    /**
     * Collects everything the game prints; run() empties it before each line.
     */
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    private static final List<class_2596<?>> ALEX_RECEIVED = new ArrayList<>();
    private static FabricLauncher game;
    private static class_3222 dev;
    private static class_3222 alex;
    private static class_742 alexSeenByDev;

    @BeforeAll
    static void start() throws IOException, ReflectiveOperationException {
        game = FabricGatedTest.startBehindTheGate(new PrintStream(OUTPUT, true, StandardCharsets.UTF_8));
        PlayJoinListener.onJoin(game.player().field_13987, null, game.server());
        dev = withData(game.player());
        withData(game.client().field_1724);
        // A second player in the same world, whose client only records what it is sent; Dev's client sees it.
        GameProfile profile = new GameProfile(UUID.randomUUID(), "Alex");
        alex = withData(new class_3222(game.server(), dev.method_51469(), profile));
        // Of the two ends from pair(), the first records what it receives into ALEX_RECEIVED and
        // the second goes to class_3244 with alex.
        class_2535[] connection = class_2535.pair();
        connection[0].setListener(ALEX_RECEIVED::add);
        new class_3244(game.server(), connection[1], alex);
        dev.method_51469().entities().add(alex);
        alexSeenByDev = clientCopy(alex, new class_742(game.client().field_1687, profile) {
        });
    }

    /** What EntityMixin.initModelData does after its gate: the entity's data container. */
    static <E extends class_1297> E withData(E entity) throws ReflectiveOperationException {
        // The queue gathers what attachCapabilities adds; if it stays empty, the container field
        // is set to null and the entity carries no data.
        EntityAnimationQueue queue = new EntityAnimationQueue(entity);
        ModelSyncHandler.attachCapabilities(queue);
        // The field is looked up by name on EntityMixin, so renaming it there breaks every test
        // that calls withData.
        Field container = EntityMixin.class.getDeclaredField("container");
        container.setAccessible(true);
        container.set(entity, queue.isEmpty() ? null : new CapabilityContainer(queue));
        return entity;
    }

    /** An entity's copy in Dev's client world (the server's id), with its data. */
    private static <E extends class_1297> E clientCopy(class_1297 entity, E copy) throws ReflectiveOperationException {
        // Sharing the server entity's id lets packets that name that id find this client copy.
        copy.method_5838(entity.method_5628());
        game.client().field_1687.entities().add(withData(copy));
        return copy;
    }

    private static String run(String line) {
        // The buffer is reset first so that the returned text holds only this line's output.
        OUTPUT.reset();
        game.handle(line);
        return OUTPUT.toString(StandardCharsets.UTF_8);
    }

    @Test
    void entityDataIsSavedAndLoadedWithTheEntity() throws ReflectiveOperationException {
        dev.getStarModel().orElseThrow().addValue("starred");
        class_2487 saved = new class_2487();
        // writeNbt stores the data under a 'ysm' compound, whose 'model_id' compound holds the
        // model id 'default' checked below.
        dev.getAnimationState().writeNbt(saved);
        class_3222 loaded = withData(new class_3222(game.server(), dev.method_51469(), dev.method_7334()));
        // A fresh player that reads the saved tag gets the star back, so the star set survives a
        // save and load.
        loaded.getAnimationState().readNbt(saved);
        assertEquals(Set.of("starred"), loaded.getStarModel().orElseThrow().getValues());
        assertEquals("default", ((class_2487) ((class_2487) saved.method_10580("ysm")).method_10580("model_id")).method_10558("model_id"));
    }

    @Test
    void effectsOfAPlayerReachTheClientsThatSeeIt() {
        PlayerStatusSnapshot seen = alexSeenByDev.getModelCache().orElseThrow().getState();
        // With amplifier 1, syncEffectNext leaves the client copy reporting 2, and syncEffect then
        // leaves it at 0.
        EffectSyncHelper.syncEffectNext(alex, new class_1293(class_1294.field_5917, 1));
        assertEquals(2, seen.getEffectAmplifier(class_1294.field_5917));
        EffectSyncHelper.syncEffect(alex, new class_1293(class_1294.field_5917, 1));
        assertEquals(0, seen.getEffectAmplifier(class_1294.field_5917));
    }

    @Test
    void ridingAndShootingGiveTheEntityItsPlayersModelAndTellItsViewers() throws ReflectiveOperationException {
        class_3218 world = dev.method_51469();
        PlayerStateComponent state = dev.getModelHolder().orElseThrow();
        // Speed 2.0 in dev's model data is expected in both entities' attached data after the two
        // sends below.
        state.getModelData().orElseThrow().put("speed", 2.0F);
        class_1297 boat = withData(new class_1297(class_1299.field_6097, world));
        class_1665 arrow = withData(new class_1665(class_1299.field_6097, world));
        world.entities().addAll(List.of(boat, arrow));
        dev.method_5873(boat, false);
        // The list is cleared just before the sends, so the count of two class_2658 packets covers
        // only the boat and the arrow.
        ALEX_RECEIVED.clear();
        ModelSyncHandler.sendModelToTrackers(boat, dev);
        ModelSyncHandler.sendProjectileData(arrow, dev);
        for (ProjectileModelData data : List.of(boat.getAttached(VehicleModelHolder.MODEL_KEY).orElseThrow(),
                arrow.getAttached(ProjectileModelIdComponent.PROJECTILE_MODEL_ID).orElseThrow())) {
            assertEquals(state.getModelName(), data.getAnimatable());
            assertEquals(2.0F, data.getBoneScales().getFloat("speed"));
        }
        assertEquals(2, ALEX_RECEIVED.stream().filter(class_2658.class::isInstance).count());
        // The boat and the arrow are taken out of the shared world so that later tests do not see
        // them.
        world.entities().removeAll(List.of(boat, arrow));
    }

    @Test
    void starsAndNamesFromTheServerReachTheLocalPlayer() {
        ModNetworking.sendToPlayer(new StarModelsPacket(Set.of("wolf", "cat")), dev);
        ModNetworking.sendToPlayer(new StringSetPacket(Set.of("owned")), dev);
        assertEquals(Set.of("wolf", "cat"), game.client().field_1724.getStarModel().orElseThrow().getValues());
        assertEquals(Set.of("owned"), game.client().field_1724.getModelCache().orElseThrow().getNames());
    }

    @Test
    void modelRequestsActionsAndFlagsChangeThePlayersStateOnTheServer() {
        PlayerStateComponent state = dev.getModelHolder().orElseThrow();
        state.setModelAndTexture("chosen", "default");
        // markSynced comes first, so isSynced below shows whether the request changed anything.
        state.markSynced();
        ServerConfig.ALLOW_MODEL_SWITCH.set(false);
        // With switching off, the request is dropped: the model stays 'chosen' and the state stays
        // synced.
        ModNetworking.sendToServer(new StringPairPacket("unknown", "blue"));
        assertEquals("chosen", state.getModelName());
        assertTrue(state.isSynced());
        ServerConfig.ALLOW_MODEL_SWITCH.set(true);
        // With switching on, the unknown model name falls back to 'default' and the state is
        // marked unsynced; ALLOW_MODEL_SWITCH stays true after this test.
        ModNetworking.sendToServer(new StringPairPacket("unknown", "blue"));
        assertEquals("default", state.getModelName());
        assertFalse(state.isSynced());
        state.markSynced();
        // An empty action packet also clears the synced mark.
        ModNetworking.sendToServer(EntityActionPacket.empty());
        assertFalse(state.isSynced());
        ModNetworking.sendToServer(StringFlagPacket.ofEnabled("hidden"));
        assertEquals(Set.of("hidden"), state.getNames());
        ModNetworking.sendToServer(StringFlagPacket.ofDisabled("hidden"));
        assertEquals(Set.of(), state.getNames());
    }

    @Test
    void swingAndPoseOfAPlayerGoToThePlayersThatSeeIt() {
        ALEX_RECEIVED.clear();
        // The swing packet sets dev's swing fields on the server and forwards a class_2616
        // carrying dev's id to Alex as the first recorded packet.
        ModNetworking.sendToServer(new ModPacket15(class_1268.field_5810));
        assertTrue(dev.field_6252);
        assertEquals(class_1268.field_5810, dev.field_6266);
        class_2616 swing = (class_2616) ALEX_RECEIVED.get(0);
        assertEquals(List.of(dev.method_5628(), 3), List.of(swing.method_11269(), swing.method_11268()));
        // The pose values reach Alex as a class_2658, recorded second after the swing.
        ModNetworking.sendToServer(new FloatListPacket(FloatArrayList.of(0.5F, 1.0F)));
        assertTrue(ALEX_RECEIVED.get(1) instanceof class_2658);
    }

    @Test
    void aPoseOfMoreThan127ValuesGoesToThePlayersThatSeeIt() {
        ALEX_RECEIVED.clear();
        // 200 values, more than 127, are still forwarded to Alex as a class_2658.
        ModNetworking.sendToServer(new FloatListPacket(new FloatArrayList(new float[200])));
        assertTrue(ALEX_RECEIVED.get(0) instanceof class_2658);
    }

    @Test
    void rouletteKeyStopsAtThePlayersModelWhileNoneIsLoaded() {
        // With no model loaded, the key press is only reported and no screen opens.
        assertEquals("Pressed key.yes_steve_model.animation_roulette.desc", run("key z").trim());
        assertEquals(null, game.client().field_1755);
    }

    @Test
    void extraPlayerScreenMovesScalesTurnsAndSavesOnClose() {
        run("key p");
        class_437 screen = game.client().field_1755;
        // Drag the box's corner handle from (10, 10) to (50, 60), then turn it with the right button.
        screen.method_25402(10, 10, 0);
        screen.method_25403(50, 60, 0, 40, 50);
        screen.method_25406(50, 60, 0);
        // This right-button drag turns the box, which gives the yaw saved below.
        screen.method_25403(200, 200, 1, 10, 0);
        // The scale handle sits at the box's far corner (50 + 40, 60 + 80); dragged to (70, 140).
        screen.method_25402(90, 140, 0);
        screen.method_25403(70, 140, 0, -20, 0);
        screen.method_25406(70, 140, 0);
        // Escape closes the screen and saves the position 50, 60 from the first drag, the scale
        // from the second drag and the yaw from the right-button drag.
        run("key escape");
        assertEquals(null, game.client().field_1755);
        assertEquals(List.of(50, 60, 20.0, 25.0), List.of(RenderConfig.EXTRA_PLAYER_X.get(), RenderConfig.EXTRA_PLAYER_Y.get(),
                RenderConfig.EXTRA_PLAYER_SCALE.get(), RenderConfig.EXTRA_PLAYER_YAW.get()));
    }

    @Test
    void modelChoiceIsReadFromTheConfig() {
        NetworkRegistry.currentModel.set("chosen");
        NetworkRegistry.currentTexture.set("blue.png");
        // The configured texture 'blue.png' comes back without its extension.
        assertEquals(Pair.of("chosen", "blue"), PlayerModelSync.resolveModelTexture());
    }
}
