/*
 * Runs client-side render and widget hooks against a Fabric game started behind the gate. start()
 * brings up the game, runs the join handshake and attaches entity data to the server player and
 * the client player, which every test then reads. Listeners added to PlayerRenderEvent.EVENT stay
 * registered for the rest of the run, so each returns PASS when it has nothing to do, and static
 * config a test changes is restored in a finally block.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import launcher.FabricLauncher;
import net.minecraft.class_1299;
import net.minecraft.class_1297;
import net.minecraft.class_1536;
import net.minecraft.class_1665;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Fabric run's client pieces outside the start (widgets, render handlers, maid hooks), behind the
 * gate: the run starts unavailable, then the tests call what the gate guards, with the players' data attached as
 * the entity mixin attaches it once the mod is available.
 */
class FabricClientPartsTest {
    private static FabricLauncher game;
    private static class_3222 dev;
    private static class_746 local;

    @BeforeAll
    static void start() throws IOException, ReflectiveOperationException {
        // Output goes to a stream that is never read; these tests check state, not printed text.
        game = FabricGatedTest.startBehindTheGate(new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8));
        PlayJoinListener.onJoin(game.player().field_13987, null, game.server());
        // dev is the server-side player and local is the client player; the button test reads each
        // side to see the other change.
        dev = FabricEntityDataTest.withData(game.player());
        local = FabricEntityDataTest.withData(game.client().field_1724);
    }

    @Test
    void modelSwitchButtonStarsTheCurrentModelAndTellsTheServer() {
        ModelSwitchButton button = new ModelSwitchButton(0, 0);
        // One click stars 'default' on the client and sends it to the server's model data; a
        // second click removes it on both sides.
        button.method_25306();
        assertTrue(local.getStarModel().orElseThrow().containsValue("default"));
        assertEquals(Set.of("default"), dev.getModelData().orElseThrow().getNames());
        button.method_25306();
        assertFalse(local.getStarModel().orElseThrow().containsValue("default"));
        assertEquals(Set.of(), dev.getModelData().orElseThrow().getNames());
    }

    @Test
    void playerRenderHookDrawsThePlayerWithItsModelRendererUnlessHidden() {
        List<PlayerRenderEvent> events = new ArrayList<>();
        PlayerRenderEvent.EVENT.register(event -> {
            events.add(event);
            return PlayerRenderEvent.Result.PASS;
        });
        class_4597 buffers = new class_4597.class_4598();
        // A true result means the arm render was taken over; the listener sees exactly one event,
        // carrying the local player and its model 'default'.
        assertTrue(PlayerRenderFilter.cancelArmRender(local, 0.0F, 1.0F, new class_4587(), buffers, 0));
        assertEquals(1, events.size());
        assertEquals(local, events.get(0).getPlayer());
        assertEquals("default", events.get(0).getModelName());
        // With own arms hidden, the hook returns false and fires no event; the finally block
        // restores the static setting for later tests.
        RenderConfig.hideOwnArms.set(true);
        try {
            assertFalse(PlayerRenderFilter.cancelArmRender(local, 0.0F, 1.0F, new class_4587(), buffers, 0));
            assertEquals(1, events.size());
        } finally {
            RenderConfig.hideOwnArms.set(false);
        }
    }

    @Test
    void textureLookupReturnsTheTextureTheListenerRenderedAndSkipsCancelledRenders() {
        class_2960 drawn = class_2960.method_60655("test", "listener_skin");
        class_2960 cancelled = class_2960.method_60655("test", "cancelled_skin");
        // A one-element array lets the listener read the texture each step sets; null makes the
        // listener pass without touching the event.
        class_2960[] next = {null};
        PlayerRenderEvent.EVENT.register(event -> {
            if (next[0] == null) return PlayerRenderEvent.Result.PASS;
            event.setTexture(next[0]);
            return next[0] == cancelled ? PlayerRenderEvent.Result.CANCEL : PlayerRenderEvent.Result.PASS;
        });
        class_4597 buffers = new class_4597.class_4598();
        try {
            next[0] = drawn;
            assertTrue(PlayerRenderFilter.cancelArmRender(local, 0.0F, 1.0F, new class_4587(), buffers, 0));
            // The texture lookup returns what the listener set during the last drawn render.
            assertEquals(drawn, AnimationDispatcher.getInstance().method_3931(local));
            next[0] = cancelled;
            assertTrue(PlayerRenderFilter.cancelArmRender(local, 0.0F, 1.0F, new class_4587(), buffers, 0));
            // A cancelled render does not replace the recorded texture, so the lookup still
            // returns the drawn one.
            assertEquals(drawn, AnimationDispatcher.getInstance().method_3931(local));
        } finally {
            next[0] = null;
        }
    }

    @Test
    void entityRenderHooksLeaveEntitiesToTheGameUntilTheirModelIsLoadedAndTheirModelsHaveTheirLayers() throws ReflectiveOperationException {
        class_4597 buffers = new class_4597.class_4598();
        class_1536 hook = clientEntity(new class_1536(class_1299.field_6097, game.client().field_1687));
        hook.setOwner(local);
        class_1665 arrow = clientEntity(new class_1665(class_1299.field_6097, game.client().field_1687));
        class_1297 boat = clientEntity(new class_1297(class_1299.field_6097, game.client().field_1687));
        // Each entity got its animator or trackers in clientEntity, which adds it to the client
        // world and attaches its data.
        assertTrue(hook.getProjectileAnimator().isPresent() && boat.getTrackers().isPresent());
        assertTrue(FishingLineRenderer.renderFishingLine(hook, 0.0F, 1.0F, new class_4587(), buffers, 0));
        assertTrue(ProjectileRenderHooks.onRenderProjectile(arrow, 0.0F, 1.0F, new class_4587(), buffers, 0));
        assertTrue(FabricEntityModelRenderer.renderEntityModel(boat, 0.0F, 1.0F, new class_4587(), buffers, 0));
        // Only the first four layer ids of the projectile animator are compared; the boat checks
        // below count all 21 and look for three by name.
        assertEquals(List.of("projectile.pre_main", "projectile.main", "projectile.post_main", "projectile.parallel_0"),
                layerIds(hook.getProjectileAnimator().orElseThrow()).subList(0, 4));
        assertEquals(21, layerIds(boat.getTrackers().orElseThrow()).size());
        assertTrue(layerIds(boat.getTrackers().orElseThrow()).containsAll(List.of("vehicle.main", "vehicle.move", "vehicle.ride")));
    }

    /**
     * Every listener is cast to AnimationHandler to read its id, so a listener of another type
     * would fail with a ClassCastException.
     */
    private static List<String> layerIds(AbstractEntityModelRenderer<?> model) {
        return model.getAnimationHolder().getListeners().stream().map(layer -> ((AnimationHandler<?>) layer).getId()).toList();
    }

    /**
     * Adds the entity to the client world, then attaches its data through
     * FabricEntityDataTest.withData, and returns the same entity with its own type.
     */
    private static <E extends class_1297> E clientEntity(E entity) throws ReflectiveOperationException {
        game.client().field_1687.entities().add(entity);
        return FabricEntityDataTest.withData(entity);
    }
}
