/*
 * Starts the Forge 1.19 game once and tests the mod's parts directly rather than through chat
 * commands. Screens are built and set by hand, and packets are sent through ClientSetupTasks to
 * the client or over CHANNEL to the server. It also covers capability NBT round trips, model file
 * packets, render events posted on the Forge bus and Molang math. data reads a capability from
 * either side's player. await is the shared polling helper that other test classes call for client
 * updates that arrive asynchronously. closeScreen runs after each test, so every test starts with
 * no screen open.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import launcher.GameFixture;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLevelLastEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Forge 1.19 run's jobs behind the gate: the screens, the packets on the channel, the render handlers. */
class Forge119JobsTest {
    private static final ResourceLocation ALEX = new ResourceLocation("yes_steve_model", "alex");

    @BeforeAll
    static void start() {
        GameFixture.game("forge-1.19");
    }

    @AfterEach
    void closeScreen() {
        Minecraft.getInstance().setScreen(null);
    }

    static ServerPlayer server() {
        // Calling game again with the same name reaches the running game and its joined server
        // player.
        return GameFixture.game("forge-1.19").serverPlayer();
    }

    static Player client() {
        return Minecraft.getInstance().player;
    }

    static <T> T data(Player player, Capability<T> capability) {
        // orElse(null) gives null when the player lacks the capability.
        return player.getCapability(capability).orElse(null);
    }

    /**
     * Polls every 20 ms for up to ten seconds; a condition that is already true returns without
     * sleeping.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!done.getAsBoolean() && System.nanoTime() < end) Thread.sleep(20);
        // The condition is checked once more, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }

    @Test
    void textureScreenPagesTheTexturesAndAButtonChoosesOne() {
        List<ResourceLocation> textures = new ArrayList<>();
        // Five textures under alex; the screen shows them on two pages (1/2, then 2/2 after ">"),
        // so e.png is only reachable on page two.
        for (String name : List.of("a.png", "b.png", "c.png", "d.png", "e.png")) textures.add(ResourcePaths.appendPath(ALEX, name));
        Minecraft.getInstance().setScreen(new PlayerTextureScreen(new PlayerModelScreen(), ALEX, textures));
        assertTrue(GameFixture.run("screen").contains("1/2"));
        assertTrue(GameFixture.run("click >").contains("2/2"));
        GameFixture.run("click e.png");
        // The click reaches the server at once here; the client already wears alex.
        assertEquals(ResourcePaths.appendPath(ALEX, "e.png"), data(server(), ModelCapabilityProvider2.CAPABILITY).getTexture());
        assertEquals(ALEX, data(client(), ModelCapabilityProvider2.CAPABILITY).getModelId());
    }

    @Test
    void serverPacketsSetTheClientsModelSetsAndModel() throws InterruptedException {
        // Each sendTo from the server player is checked right away on the client, with no await.
        ClientSetupTasks.sendTo(new ModelIdsSyncPacket(Set.of(ALEX)), server());
        assertEquals(Set.of(ALEX), data(client(), ModelCapabilityProvider.CAPABILITY2).getLocations());
        ClientSetupTasks.sendTo(new ModelListPacket(Set.of(ALEX)), server());
        assertTrue(data(client(), ModelDataProvider.capability).contains(ALEX));
        // A locally built state with a model, texture and playing animation is sent for the
        // client's entity id; the client applies it later, hence the await.
        ModelCapability state = new ModelCapability();
        state.setModel(ALEX, ResourcePaths.appendPath(ALEX, "blue.png"));
        state.play("dance");
        ClientSetupTasks.sendTo(new ModelSyncPacket(client().getId(), state), server());
        await(() -> "dance".equals(data(client(), ModelCapabilityProvider2.CAPABILITY).getDefaultAnimation()));
        assertEquals(ALEX, data(client(), ModelCapabilityProvider2.CAPABILITY).getModelId());
    }

    @Test
    void clientPacketsMarkModelsAndAChoiceOfAnAuthorisedModelNeedsIt() {
        // enable adds alex to the server player's location set and disable removes it again.
        ClientSetupTasks.CHANNEL.sendToServer(TexturePacket.enable(ALEX));
        assertTrue(data(server(), ModelCapabilityProvider.CAPABILITY2).containsLocation(ALEX));
        ClientSetupTasks.CHANNEL.sendToServer(TexturePacket.disable(ALEX));
        assertFalse(data(server(), ModelCapabilityProvider.CAPABILITY2).containsLocation(ALEX));
        ResourceLocation locked = new ResourceLocation("yes_steve_model", "locked");
        // Once "locked" is in pathFilter, a choice of that model is refused until the model is
        // also added to the player's ModelDataProvider set.
        ModState.pathFilter.add("locked");
        ClientSetupTasks.CHANNEL.sendToServer(new LocationPairPacket(locked, ResourcePaths.appendPath(locked, "red.png")));
        assertFalse(locked.equals(data(server(), ModelCapabilityProvider2.CAPABILITY).getModelId()));
        data(server(), ModelDataProvider.capability).add(locked);
        ClientSetupTasks.CHANNEL.sendToServer(new LocationPairPacket(locked, ResourcePaths.appendPath(locked, "red.png")));
        assertEquals(locked, data(server(), ModelCapabilityProvider2.CAPABILITY).getModelId());
    }

    @Test
    void theMarkedSetIsSavedAndLoadedWithThePlayer() {
        // Round trip: one provider is filled, serialized to NBT and read into a fresh one, which
        // must hold the same set.
        ModelCapabilityProvider saved = new ModelCapabilityProvider();
        saved.getCapability(ModelCapabilityProvider.CAPABILITY2).orElse(null).addLocation(ALEX);
        ModelCapabilityProvider loaded = new ModelCapabilityProvider();
        loaded.deserializeNBT(saved.serializeNBT());
        assertEquals(Set.of(ALEX), loaded.getCapability(ModelCapabilityProvider.CAPABILITY2).orElse(null).getLocations());
    }

    @Test
    void modelFilesKeepTheKeyDataAndAreStoredByTheirHashUntilTheKeyIsNeeded() throws Exception {
        // The 48-byte packet is kept whole in ModelLoader.buffer, while the three-byte packet is
        // written into the cache folder under the name the test reads back.
        byte[] keyData = new byte[48];
        keyData[0] = 7;
        ClientSetupTasks.sendTo(new ModelDataPacket(keyData), server());
        assertArrayEquals(keyData, ModelLoader.buffer);
        byte[] model = {1, 2, 3};
        ClientSetupTasks.sendTo(new ModelDataPacket(model), server());
        assertArrayEquals(model, Files.readAllBytes(ModState.CACHE_DIR.resolve("5289DF737DF57326FCDD22597AFB1FAC")));
        // Sending that name afterwards adds it to modelNames.
        ClientSetupTasks.sendTo(new ModelFilePacket("5289DF737DF57326FCDD22597AFB1FAC"), server());
        assertTrue(ModelLoader.modelNames.contains("5289DF737DF57326FCDD22597AFB1FAC"));
    }

    @Test
    void handBackgroundIsDrawnOncePerFrameWithThePlayersSkinOnADefaultModel() {
        ModelCapability model = data(client(), ModelCapabilityProvider2.CAPABILITY);
        ResourceLocation steve = new ResourceLocation("yes_steve_model", "steve");
        // Puts the client on the steve model and registers an arm tree holding only a Background
        // bone under steve's arm path.
        model.setModel(steve, ResourcePaths.appendPath(steve, "default.png"));
        BoneTree arm = new BoneTree();
        GeoBone background = new GeoBone();
        background.setModelRendererName("Background");
        arm.nodes.add(background);
        ModelRegistry.getInstance().getAnimations().put(ResourcePaths.toArmPath(steve), arm);
        List<PlayerModelRenderEvent> drawn = new ArrayList<>();
        // Lowest priority with receiveCanceled false, so drawn keeps only events that no handler
        // canceled.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, PlayerModelRenderEvent.class, drawn::add);
        PoseStack stack = new PoseStack();
        // One level-last event and two hand events stand for one frame; the assert below expects a
        // single background draw across both hands.
        MinecraftForge.EVENT_BUS.post(new RenderLevelLastEvent(stack, 0));
        MinecraftForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, stack, type -> VertexConsumer.NOOP, 15));
        MinecraftForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.OFF_HAND, stack, type -> VertexConsumer.NOOP, 15));
        assertEquals(1, drawn.size());
        // The background uses the vanilla steve skin, not the model's default.png.
        assertEquals(new ResourceLocation("textures/entity/steve.png"), drawn.get(0).getModel().getTextureLocation());
        // clear() returning true means every push during these posts was popped.
        assertTrue(stack.clear());
        RenderPlayerEvent.Pre pre = new RenderPlayerEvent.Pre(client(), 0, stack, type -> VertexConsumer.NOOP, 15);
        MinecraftForge.EVENT_BUS.post(pre);
        // A handler cancels the vanilla player render for the client player.
        assertTrue(pre.isCanceled());
    }

    @Test
    void part006MathFunctionsAreRegisteredInTheBuiltLanguage() throws MolangException {
        TestHolder<Player> holder = new TestHolder<>(client());
        // acos(0) is pi/2, and adding math.pi then subtracting math.pi() leaves pi/2, so both the
        // constant and the call form of pi must work and be equal.
        assertEquals(Math.PI / 2, ((Number) holder.run("math.acos(0) + math.pi - math.pi()")).doubleValue(), 1e-6);
        // acos with no argument must throw instead of returning a value.
        assertThrows(MolangException.class, () -> holder.run("math.acos()"));
    }
}
