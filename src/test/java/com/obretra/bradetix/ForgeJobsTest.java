/*
 * Exercises the forge-1.20 game: packets sent through ModelSyncTracker and their effects on the
 * server player, its level and nearby entities, the channel version check, the extra-player and
 * roulette screens, the warning for a server without the mod, Molang math functions, and render
 * and config hooks on the event bus. The assertions follow each ModelSyncTracker.send directly, so
 * each packet's effect is expected by the time send returns. Screens are driven with mouse calls
 * and read back through the console's screen command. All tests share the game brought up in
 * start(), so tests that change connection or config state restore it.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import it.unimi.dsi.fastutil.objects.ReferenceFloatPair;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import launcher.GameFixture;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Forge 1.20 run behind the gate: its packets through the channel, its screens, the join warning, the compat checks. */
class ForgeJobsTest {
    /**
     * Brings up the forge-1.20 game once; GameFixture.game() in the tests returns it.
     */
    @BeforeAll
    static void start() {
        GameFixture.game("forge-1.20");
    }

    @Test
    void animationPacketHurtsAndPushesTheEntitiesAroundTheSender() {
        // Two living entities are placed 2 and 30 blocks east of the player; only the near one is
        // expected inside the packet's reach.
        ServerPlayer player = GameFixture.game().serverPlayer();
        ServerLevel level = player.serverLevel();
        LivingEntity near = new LivingEntity(level);
        near.setPos(player.getX() + 2, player.getY(), player.getZ());
        LivingEntity far = new LivingEntity(level);
        far.setPos(player.getX() + 30, player.getY(), player.getZ());
        level.addFreshEntity(near);
        level.addFreshEntity(far);

        // Animation 0 takes 5 health from the near entity and pushes it, while the far entity and
        // the sender itself keep full health.
        ModelSyncTracker.send(new AnimationPacket(0));
        assertEquals(near.getMaxHealth() - 5, near.getHealth());
        assertNotEquals(Vec3.ZERO, near.getDeltaMovement());
        assertEquals(far.getMaxHealth(), far.getHealth());
        assertEquals(player.getMaxHealth(), player.getHealth());

        // Animation 5 instead makes an explosion of radius 8 and sends one particle packet; the
        // first recorded explosion is the one checked.
        ModelSyncTracker.send(new AnimationPacket(5));
        assertEquals(8.0F, level.getExplosions().get(0).radius());
        assertEquals(1, level.getSentParticles().size());
    }

    @Test
    void handSwingPacketSwingsTheSendersHandForItsWatchers() {
        ServerPlayer player = GameFixture.game().serverPlayer();
        // The sender's fields f_20911_ and f_20912_ are read directly. The first packet broadcast
        // from the chunk source must be an animate packet with action 3.
        ModelSyncTracker.send(new HandSwingPacket(InteractionHand.OFF_HAND));
        assertTrue(player.f_20911_);
        assertEquals(InteractionHand.OFF_HAND, player.f_20912_);
        assertEquals(3, ((ClientboundAnimatePacket) player.serverLevel().getChunkSource().broadcastPackets().get(0)).getAction());
    }

    @Test
    void loginSyncGoesOnOnlyForAClientOfThisVersion() {
        Connection connection = Minecraft.getInstance().player.connection.getConnection();
        // checkVersion rejects 2.5.0 and accepts 2.6.0, and on success records 2.6.0 as this
        // connection's version of the mod's network channel.
        assertFalse(ModelSyncTracker.checkVersion(connection, "2.5.0"));
        assertTrue(ModelSyncTracker.checkVersion(connection, "2.6.0"));
        assertEquals("2.6.0", connection.channelVersions().get(BradeTix.MOD_ID + ":network"));
    }

    @Test
    void molangPacketRunsOnThePlayersAnimationLayers() throws MolangException {
        ServerPlayer player = GameFixture.game().serverPlayer();
        LocalPlayer local = Minecraft.getInstance().player;
        // The id array holds the local player's id and -1; the assignment runs on that player's
        // animation layer.
        ModelSyncTracker.sync(new MolangSyncPacket(new int[] {local.getId(), -1}, "v.mood = 7"), player);
        // To read the variable back, a wrapper for the local player is pointed at the same layer
        // from its animation capability. v.mood is then evaluated against it, giving 7.
        EntityWrapper<?> wrapper = new EntityWrapper<>(local, null, null, new ModelState());
        wrapper.setWorldHolder(local.getCapability(AnimationCapability.CAPABILITY).orElse(null).getLayer());
        assertEquals(7.0, ((Number) ScriptEnginePool.evaluate("v.mood").evalUnsafe(EntityVariable.of(wrapper))).doubleValue());
    }

    @Test
    void extraPlayerScreenMovesScalesTurnsAndSavesOnClose() {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(new ExtraPlayerRenderScreen());
        // Drag the box's corner handle from (10, 10) to (50, 60), then turn it with the right button.
        minecraft.screen.mouseClicked(10, 10, 0);
        minecraft.screen.mouseDragged(50, 60, 0, 40, 50);
        minecraft.screen.mouseReleased(50, 60, 0);
        // The right-button drag turns the model instead of moving it, and gives the yaw saved
        // below.
        minecraft.screen.mouseDragged(200, 200, 1, 10, 0);
        // The scale handle sits at the box's far corner (50 + 40, 60 + 80); dragged to (70, 140).
        minecraft.screen.mouseClicked(90, 140, 0);
        minecraft.screen.mouseDragged(70, 140, 0, -20, 0);
        minecraft.screen.mouseReleased(70, 140, 0);
        // The values are saved when the screen closes, so escape must come before the config is
        // read.
        GameFixture.run("key escape");
        assertEquals(null, minecraft.screen);
        // The saved position 50, 60 is where the corner handle was dropped.
        assertEquals(50, RenderConfig.EXTRA_PLAYER_X.get());
        assertEquals(60, RenderConfig.EXTRA_PLAYER_Y.get());
        assertEquals(20.0, RenderConfig.EXTRA_PLAYER_SCALE.get());
        assertEquals(25.0, RenderConfig.EXTRA_PLAYER_YAW.get());
    }

    @Test
    void rouletteScreenPagesAndPlaysTheHoveredSliceThroughTheServer() {
        StringList<String, String> animations = new StringList<>();
        // Ten animations, extra0 to extra9; extra3 has an empty name, so its slice shows its
        // number 3 instead.
        for (int i = 0; i < 10; i++) animations.put("extra" + i, i == 3 ? "" : "Dance " + i);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(new AnimationRouletteScreen(animations));
        String page = GameFixture.run("screen");
        // The first page shows Dance 0 but not Dance 8 and counts 1/2, so the ten entries split
        // over two pages.
        assertTrue(page.contains("Dance 0") && page.contains("  3  ") && page.contains("1/2") && !page.contains("Dance 8"), page);
        // Scrolling by 1 reaches the second page with Dance 9; scrolling by -1 returns to page one
        // before the click.
        minecraft.screen.mouseScrolled(0, 0, 0, 1);
        assertTrue(GameFixture.run("screen").contains("Dance 9"));
        minecraft.screen.mouseScrolled(0, 0, 0, -1);
        // Slice 0 spans 2 to 43 degrees around the centre (240, 112); hover it at 20 degrees, 75 px out, and click.
        int x = 240 + (int) (75 * Math.cos(Math.toRadians(20)));
        int y = 112 + (int) (75 * Math.sin(Math.toRadians(20)));
        // Rendering once at the mouse position sets the hovered slice; the click then plays it
        // through the server, closes the screen and leaves the play message in chat.
        minecraft.screen.render(new GuiGraphics(), x, y, 0);
        minecraft.screen.mouseClicked(x, y, 0);
        assertEquals(null, minecraft.screen);
        assertTrue(GameFixture.run("").contains("[chat] message.yes_steve_model.model.animation_roulette.play"));
    }

    @Test
    void joiningAServerWithoutTheModWarnsAfterThreeSeconds() throws InterruptedException {
        Minecraft minecraft = Minecraft.getInstance();
        MinecraftServer server = minecraft.getSingleplayerServer();
        Connection connection = minecraft.player.connection.getConnection();
        // Logging out, dropping the integrated server and clearing the channel versions make the
        // join look like one to a server without the mod. The finally block restores both for
        // later tests.
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(minecraft.player, connection));
        minecraft.setSingleplayerServer(null);
        Map<String, String> announced = new HashMap<>(connection.channelVersions());
        connection.channelVersions().clear();
        try {
            MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(minecraft.player, minecraft.level));
            // The warning comes three seconds after the join, so the test waits 3.5 s before
            // reading chat.
            Thread.sleep(3500);
            assertTrue(GameFixture.run("").contains("[chat] message.yes_steve_model.client.server_not_found"));
        } finally {
            minecraft.setSingleplayerServer(server);
            connection.channelVersions().putAll(announced);
        }
    }

    @Test
    void part011MathFunctionsAreRegisteredInTheBuiltLanguage() throws MolangException {
        TestHolder<Entity> holder = new TestHolder<>(new Entity(new Level()));
        // math.cos takes degrees, so cos 60 gives 0.5.
        assertEquals(0.5, ((Number) holder.run("math.cos(60)")).doubleValue(), 1e-9);
        // With low and high both 2, each of the three rolls is 2, so the sum is 6.
        assertEquals(6.0, ((Number) holder.run("math.die_roll(3, 2, 2)")).doubleValue());
        double random = ((Number) holder.run("math.random(5, 1)")).doubleValue();
        // The arguments are given high before low, yet the result must still fall from 1 up to
        // below 5.
        assertTrue(random >= 1 && random < 5, String.valueOf(random));
    }

    @Test
    void aFrameHidesTheEmptyHandsArmForTheModelsArmUnlessTheConfigKeepsIt() {
        List<RenderArmEvent> arms = new ArrayList<>();
        // The listener runs at lowest priority and also receives cancelled events, so it sees each
        // event's final cancel state.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, true, RenderArmEvent.class, arms::add);
        GameFixture.run("tick");
        assertTrue(arms.get(0).isCanceled());
        // The config is turned on only for the second frame and set back to false within the same
        // run call.
        GameFixture.run("config disableArmRender true", "tick", "config disableArmRender false");
        assertFalse(arms.get(1).isCanceled());
    }

    @Test
    void theLocalPlayersModelReplacesTheGamesPlayerUnlessDisableSelfModel() {
        Minecraft minecraft = Minecraft.getInstance();
        // post returns true when the event is cancelled, so true means the mod stopped the game's
        // own player render; the config is reset afterwards.
        assertTrue(MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(minecraft.player, 1f, new PoseStack(), type -> VertexConsumer.NOOP, 0xF000F0)));
        GameFixture.run("config disableSelfModel true");
        assertFalse(MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(minecraft.player, 1f, new PoseStack(), type -> VertexConsumer.NOOP, 0xF000F0)));
        GameFixture.run("config disableSelfModel false");
    }

    @Test
    @SuppressWarnings("rawtypes")
    void aPlayersRenderEventReachesTheForge120RendererWithItsControllerWhichHasNoModelToDraw() {
        List<ArmRenderPostEvent> models = new ArrayList<>();
        List<RenderLivingEvent.Post> drawn = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, true, ArmRenderPostEvent.class, models::add);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, true, RenderLivingEvent.Post.class, drawn::add);
        LocalPlayer player = Minecraft.getInstance().player;
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, 1f, new PoseStack(), type -> VertexConsumer.NOOP, 0xF000F0));
        // The model event must carry the controller's animated entity, and the living post event
        // the hand renderer from RendererRegistrar.
        AbstractModelController<?, ?> controller = (AbstractModelController<?, ?>) player.getCapability(AnimationCapability.CAPABILITY).orElse(null);
        assertSame(controller.getAnimatedEntity(), models.get(0).getEntity());
        assertSame(RendererRegistrar.getHandRenderer(), drawn.get(0).getRenderer());
        // The model's frame comes from the native library's models: none here, so the model pass is skipped.
        assertNull(controller.getModel(1f));
    }

    @Test
    void serverPlayersGetTheirCapabilitiesAndTheClientsValuesReachThem() {
        ServerPlayer player = GameFixture.game().serverPlayer();
        // The single pair ears = 0.5 must end up in the server player's ParameterStore variables.
        ModelSyncTracker.send(new PropertyListPacket(0, List.of(ReferenceFloatPair.of("ears", 0.5f))));
        ParameterStore values = (ParameterStore) player.getCapability(PropertyListCapabilities.CAPABILITY).orElse(null);
        assertEquals(0.5f, values.variables.get("ears"));
        // alex is set first so the next packet has a choice to clear.
        player.getCapability(ModelCapabilities.CAPABILITY).ifPresent(model -> model.setModelId("alex"));
        // -1 (a movement key while an extra animation plays) clears the server's choice.
        ModelSyncTracker.send(AnimationSelectPacket.empty());
        // After the empty select packet the model id reads default, not the alex set above.
        assertEquals("default", player.getCapability(ModelCapabilities.CAPABILITY).map(ModelCapabilities::getModelId).orElse(null));
        assertTrue(player.getCapability(OwnedModelsCapabilityProvider.OWNED_MODELS_CAP).isPresent());
        assertTrue(player.getCapability(StarredModelsCapabilityProvider.STARRED_MODELS_CAP).isPresent());
    }

    @Test
    void modelValuesBeyondAByteCountReachTheServer() {
        List<ReferenceFloatPair<String>> pairs = new ArrayList<>();
        // 200 pairs, past the 127 a signed byte counts; v199 arriving with 199 shows the last pair
        // was not cut off.
        for (int i = 0; i < 200; i++) {
            pairs.add(ReferenceFloatPair.of("v" + i, i));
        }
        ModelSyncTracker.send(new PropertyListPacket(0, pairs));
        ParameterStore values = (ParameterStore) GameFixture.game().serverPlayer().getCapability(PropertyListCapabilities.CAPABILITY).orElse(null);
        assertEquals(199f, values.variables.get("v199"));
    }

    @Test
    void yawTrackerMeasuresHowFastTheLocalPlayerTurns() throws InterruptedException {
        LocalPlayer player = Minecraft.getInstance().player;
        GameFixture.run("tick");
        // The sleep puts time between the two ticks, and the 90 degree turn between them must read
        // as a speed above zero.
        Thread.sleep(50);
        player.setYRot(player.getYRot() + 90);
        GameFixture.run("tick");
        assertTrue(PlayerYawTracker.getYawSpeed() > 0, String.valueOf(PlayerYawTracker.getYawSpeed()));
    }

    @Test
    void slashBladeCountsOnlyWhenThatModIsLoaded() {
        // The item really is a SlashBlade item, yet isSlashBlade gives false, since the check
        // depends on that mod being loaded.
        ItemStack blade = new ItemStack(new ItemSlashBlade(new Item.Properties()));
        assertFalse(SlashBladeCompat.isSlashBlade(blade));
    }
}
