/*
 * Runs against the shared forge-1.16 game from GameFixture and checks network packets, capability
 * data, the model screens, texture stitching, arm and hand rendering, and the default skins.
 * Packets go out through CHANNEL.sendToServer or NetworkHandler.sendToPlayer. Their effect is then
 * read from capability data on the first server player and on the client player. Some client
 * updates arrive on another thread, so those checks poll with await for up to ten seconds. Tests
 * share the one game and static maps such as ModState.pathFilter and ModelLoader.modelFiles, so
 * what one test adds stays for the others.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import launcher.GameFixture;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.HandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Forge 1.16 run's jobs: the channel's packets through their codec, the arm and hand background, the default skins, the model files. */
class Forge116JobsTest {
    /**
     * LOCKED's path is locked, the name the sync test adds to pathFilter.
     */
    private static final ResourceLocation LOCKED = new ResourceLocation("yes_steve_model", "locked");
    private static final ResourceLocation TEXTURE = new ResourceLocation("yes_steve_model", "locked/red.png");

    @BeforeAll
    static void start() {
        GameFixture.game("forge-1.16");
    }

    static ServerPlayerEntity server() {
        // The first player in the server's list; get(0) throws if no one has joined.
        return ServerLifecycleHooks.getCurrentServer().func_184103_al().func_181057_v().get(0);
    }

    static ClientPlayerEntity client() {
        return Minecraft.getInstance().field_71439_g;
    }

    static <T> T data(PlayerEntity player, Capability<T> capability) {
        // orElse(null) turns a capability that is absent into null.
        return player.getCapability(capability).orElse(null);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to ten seconds, then asserts once more, so a timeout fails on
        // the condition's last value.
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!done.getAsBoolean() && System.nanoTime() < end) Thread.sleep(20);
        assertTrue(done.getAsBoolean());
    }

    @Test
    void syncPacketNeedsTheGrantForARestrictedModel() {
        // With locked in pathFilter, the first send is refused because the player holds no grant
        // for LOCKED.
        ModState.pathFilter.add("locked");
        NetworkHandler.CHANNEL.sendToServer(new SyncPacket(LOCKED, TEXTURE));
        assertFalse(LOCKED.equals(data(server(), PlayerCapabilities.modelCapability).getLocation()));
        // Granting LOCKED in the provider's capability lets the second send through, which sets
        // TEXTURE as the model data.
        data(server(), ModelCapabilityProvider.CAPABILITY).addLocation(LOCKED);
        NetworkHandler.CHANNEL.sendToServer(new SyncPacket(LOCKED, TEXTURE));
        assertEquals(TEXTURE, data(server(), PlayerCapabilities.modelCapability).getModelData());
    }

    @Test
    void indexSelectPacketSetsOrResetsTheExtraAnimationInRange() {
        // Index 7 is taken; 8 is refused and leaves extra7 in place.
        NetworkHandler.CHANNEL.sendToServer(new IndexSelectPacket(7));
        assertEquals("extra7", data(server(), PlayerCapabilities.modelCapability).getModel());
        NetworkHandler.CHANNEL.sendToServer(new IndexSelectPacket(8));
        assertEquals("extra7", data(server(), PlayerCapabilities.modelCapability).getModel());
        // createDefault clears the index.
        NetworkHandler.CHANNEL.sendToServer(IndexSelectPacket.createDefault());
        assertFalse(data(server(), PlayerCapabilities.modelCapability).isIndexSet());
    }

    @Test
    void modelStatePacketAddsAndRemovesAModelIdAndTheServerSendsTheClientItsSet() {
        // forAdd puts the id in the server's set, and the server sends its set back, so the
        // client's set already matches when checked right after.
        NetworkHandler.CHANNEL.sendToServer(ModelSyncMessage.forAdd(LOCKED));
        assertTrue(data(server(), ModelDataCapabilityHolder.CAPABILITY).containsLocation(LOCKED));
        // SyncTextureSetPacket: the client's set is the server's
        assertEquals(data(server(), ModelDataCapabilityHolder.CAPABILITY).getLocations(), data(client(), ModelDataCapabilityHolder.CAPABILITY).getLocations());
        NetworkHandler.CHANNEL.sendToServer(ModelSyncMessage.forRemove(LOCKED));
        assertFalse(data(server(), ModelDataCapabilityHolder.CAPABILITY).containsLocation(LOCKED));
        assertFalse(data(client(), ModelDataCapabilityHolder.CAPABILITY).containsLocation(LOCKED));
    }

    @Test
    void aPickOnTheModelScreensWearsTheModelOnTheServerThenOnTheClient() throws InterruptedException {
        ResourceLocation wolf = new ResourceLocation("yes_steve_model", "wolf");
        ResourceLocation fox = new ResourceLocation("yes_steve_model", "fox");
        // wolf has two textures, white first; a pick on the screen wears the first.
        ModelLoader.modelFiles.put(wolf, List.of(new ResourceLocation("yes_steve_model", "wolf/white.png"), new ResourceLocation("yes_steve_model", "wolf/dark.png")));
        ModelLoader.modelFiles.put(fox, List.of(new ResourceLocation("yes_steve_model", "fox/red.png")));
        // fox is restricted and never granted to the player.
        ModState.pathFilter.add("fox");
        // alt+y opens the model screen and the tick processes the pick; out must list [wolf].
        String out = GameFixture.run("key alt+y", "screen", "click wolf", "tick");
        assertTrue(out.contains("[wolf]"), out);
        assertEquals(new ResourceLocation("yes_steve_model", "wolf/white.png"), data(server(), PlayerCapabilities.modelCapability).getModelData());
        // The server's copy is set at once, the client's follows later, so the client side is
        // awaited.
        await(() -> wolf.equals(data(client(), PlayerCapabilities.modelCapability).getLocation()));
        // the settings screen: the worn model's textures
        GameFixture.run("key escape", "config useModelSelectScreen false", "key alt+y", "click dark.png", "tick", "key escape", "config useModelSelectScreen true");
        assertEquals(new ResourceLocation("yes_steve_model", "wolf/dark.png"), data(server(), PlayerCapabilities.modelCapability).getModelData());
        // a restricted model the player isn't granted: the server keeps the model, and the client follows it back
        GameFixture.run("key alt+y", "click fox", "tick", "key escape");
        // The refused fox pick leaves the server on wolf.
        assertEquals(wolf, data(server(), PlayerCapabilities.modelCapability).getLocation());
        await(() -> wolf.equals(data(client(), PlayerCapabilities.modelCapability).getLocation()));
    }

    @Test
    void localTextureSetPacketGivesTheClientItsGrants() {
        // The grant set travels to the client, which stores it in its provider capability.
        NetworkHandler.sendToPlayer(new LocalTextureSetPacket(Set.of(LOCKED, TEXTURE)), server());
        assertEquals(Set.of(LOCKED, TEXTURE), data(client(), ModelCapabilityProvider.CAPABILITY).getLocations());
    }

    @Test
    void modelSyncPacketCopiesTheServersStateToTheClientsPlayer() throws InterruptedException {
        // A state carrying LOCKED with TEXTURE and the dance animation is sent with the client
        // player's func_145782_y.
        ModelCapability state = new ModelCapability();
        state.put(LOCKED, TEXTURE);
        state.load("dance");
        NetworkHandler.sendToPlayer(new ModelSyncPacket(client().func_145782_y(), state), server());
        // Waiting on the animation is enough; model data and playing are then checked without
        // waiting again.
        await(() -> "dance".equals(data(client(), PlayerCapabilities.modelCapability).getAnimation()));
        assertEquals(TEXTURE, data(client(), PlayerCapabilities.modelCapability).getModelData());
        assertTrue(data(client(), PlayerCapabilities.modelCapability).isPlaying());
    }

    @Test
    void filePacketsKeepTheKeyDataAndStoreModelFilesByTheirHash() throws Exception {
        // The 48-byte payload is kept whole in ModelLoader.fileBytes, while the 3-byte payload
        // below is written under CACHE_DIR as a file named by its hash; byte 0 is set so the copy
        // check is not all zeros.
        byte[] keyData = new byte[48];
        keyData[0] = 7;
        NetworkHandler.sendToPlayer(new FilePacket(keyData), server());
        assertArrayEquals(keyData, ModelLoader.fileBytes);
        byte[] model = {1, 2, 3};
        NetworkHandler.sendToPlayer(new FilePacket(model), server());
        assertArrayEquals(model, Files.readAllBytes(ModState.CACHE_DIR.resolve("5289DF737DF57326FCDD22597AFB1FAC")));

        // ModelFilePacket adds its id to modelIds.
        NetworkHandler.sendToPlayer(new ModelFilePacket("F00D"), server());
        assertTrue(ModelLoader.modelIds.contains("F00D"));
    }

    @Test
    void textureStitchAsksTheServerForTheModelFilesTheClientHas() throws Exception {
        // Key data is sent first, as in the file packet test.
        NetworkHandler.sendToPlayer(new FilePacket(new byte[48]), server());
        // A two-byte cache file named CAFE, listed in modelInfos with the label CAFE, is what the
        // client reports having.
        Files.write(ModState.CACHE_DIR.resolve("CAFE"), new byte[2]);
        ModelInfo cafe = new ModelInfo(Set.of("blue.png"), false, ModelFormat.UNKNOWN);
        cafe.setLabel("CAFE");
        ModState.modelInfos.put("cafe", cafe);
        // A stitch of another atlas is posted, then the handler is called directly for
        // field_110575_b; the await passes once the server answers with CAFE.
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Post(new AtlasTexture(new ResourceLocation("textures/atlas/other.png"))));
        TextureStitchHandler.onTextureStitch(new TextureStitchEvent.Post(new AtlasTexture(AtlasTexture.field_110575_b)));
        // FileSyncPacket names the client's files; the server answers a ModelFilePacket for each it has loaded.
        await(() -> ModelLoader.modelIds.contains("CAFE"));
    }

    /** The player's model gets an arm model with the bone; returns the model draws posted from then on. */
    static List<PlayerModelRenderEvent> armModelWith(String bone) throws InterruptedException {
        // the client's copy follows the server's on the mod's worker thread: wait until it has
        await(() -> data(server(), PlayerCapabilities.modelCapability).getLocation().equals(data(client(), PlayerCapabilities.modelCapability).getLocation()));
        // An arm model with one bone of the given name is stored at armPath of the client's worn
        // model, where arm rendering looks it up.
        AnimationData arm = new AnimationData();
        arm.bones.add(new ModelBone(bone, 5, 22, 0, 0, 0, 0));
        ModelCache.getInstance().getAnimations().put(ResourcePaths.armPath(data(client(), PlayerCapabilities.modelCapability).getLocation()), arm);
        List<PlayerModelRenderEvent> drawn = new ArrayList<>();
        // The listener stays registered after the test; only draws posted after this point land in
        // the returned list.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, PlayerModelRenderEvent.class, drawn::add);
        return drawn;
    }

    @Test
    void eachFrameDrawsTheHandBackgroundOnceAndTheArmWithTheDefaultModelsSkin() throws InterruptedException {
        // The command makes the player wear alex, a default model, and the await waits until the
        // client follows.
        GameFixture.run("/ysm model @s alex red.png", "tick");
        await(() -> "alex".equals(data(client(), PlayerCapabilities.modelCapability).getLocation().func_110623_a()));
        List<PlayerModelRenderEvent> drawn = armModelWith("Background");
        // RightArm is added to the same arm model so the empty main hand has a bone to draw.
        ModelCache.getInstance().getAnimations().get(ResourcePaths.armPath(data(client(), PlayerCapabilities.modelCapability).getLocation()))
                .bones.add(new ModelBone("RightArm", 5, 22, 0, 0, 0, 0));
        // one frame: the background (two hand events, drawn once) and the empty main hand's arm
        GameFixture.run("tick");
        // One frame makes two draws: the background once, though two hand events are posted, then
        // the arm, which uses alex's vanilla skin texture.
        assertEquals(2, drawn.size());
        assertEquals(new ResourceLocation("textures/entity/alex.png"), drawn.get(1).getModel().getTexture());
        GameFixture.run("tick");
        // Another tick adds the same two draws, for 4.
        assertEquals(4, drawn.size());
    }

    @Test
    void defaultModelsGetThePlayersSkin() {
        PlayerModelData alex = new PlayerModelData();
        MinecraftForge.EVENT_BUS.post(new PlayerModelRenderEvent(client(), alex, new ResourceLocation("yes_steve_model", "alex")));
        // The default model alex gets textures/entity/alex.png and the location alex/main; any
        // other model, here LOCKED, is given no texture.
        assertEquals(new ResourceLocation("textures/entity/alex.png"), alex.getTexture());
        assertEquals(new ResourceLocation("yes_steve_model", "alex/main"), alex.getLocation());
        PlayerModelData other = new PlayerModelData();
        MinecraftForge.EVENT_BUS.post(new PlayerModelRenderEvent(client(), other, LOCKED));
        assertEquals(null, other.getTexture());
    }

    @Test
    void theStarButtonStarsTheWornModelOnTheServer() {
        ResourceLocation current = data(client(), PlayerCapabilities.modelCapability).getLocation();
        // the star is the screen's one unlabelled button
        String out = GameFixture.run("key alt+y", "click");
        assertTrue(data(server(), ModelDataCapabilityHolder.CAPABILITY).containsLocation(current));
        // The screen lists the worn model's name followed by ", starred".
        assertTrue(out.contains(current.func_110623_a() + " (") && out.contains(", starred"), out);
        // A second click unstars the model, and both the server's set and the client's lose it.
        GameFixture.run("click", "key escape");
        assertFalse(data(server(), ModelDataCapabilityHolder.CAPABILITY).containsLocation(current));
        assertFalse(data(client(), ModelDataCapabilityHolder.CAPABILITY).containsLocation(current));
    }

    @Test
    void armHandlerReplacesTheVanillaArmWithTheModelsArmBone() throws InterruptedException {
        List<PlayerModelRenderEvent> drawn = armModelWith("LeftArm");
        MatrixStack stack = new MatrixStack();
        IVertexBuilder vertices = new IVertexBuilder() { };
        RenderArmEvent left = new RenderArmEvent(stack, type -> vertices, 15, client(), HandSide.LEFT);
        // post returns true when the event is canceled; the left arm bone is drawn once, and
        // stack.clear() must then return true.
        assertTrue(MinecraftForge.EVENT_BUS.post(left));
        assertEquals(1, drawn.size());
        assertTrue(stack.clear());
        // The model has no right arm bone: the vanilla arm is still canceled, and nothing is drawn.
        assertTrue(MinecraftForge.EVENT_BUS.post(new RenderArmEvent(stack, type -> vertices, 15, client(), HandSide.RIGHT)));
        assertEquals(1, drawn.size());
    }

    @Test
    void armHandlerLeavesTheVanillaArmWhileTheModelsArmIsNotLoaded() throws InterruptedException {
        armModelWith("LeftArm");
        ResourceLocation armPath = ResourcePaths.armPath(data(client(), PlayerCapabilities.modelCapability).getLocation());
        // The arm model is removed here and put back at the end, since other tests use the same
        // cache.
        AnimationData arm = ModelCache.getInstance().getAnimations().remove(armPath);
        IVertexBuilder vertices = new IVertexBuilder() { };
        // Without the arm model the event is not canceled, so the vanilla arm still draws.
        assertFalse(MinecraftForge.EVENT_BUS.post(new RenderArmEvent(new MatrixStack(), type -> vertices, 15, client(), HandSide.LEFT)));
        ModelCache.getInstance().getAnimations().put(armPath, arm);
    }
}
