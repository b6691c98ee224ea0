/*
 * Drives the mod's jobs in a started game of the newer NeoForge setup. Each test builds what the
 * mod's own code path builds (an animation step of the local player's model data, a chunk buffer,
 * a streaming sound, an editor screen, posted render events), runs it, and checks the result on
 * the player or in the config. The client player in dev is shared by every test, so some tests put
 * back the carry state, animator or layers they changed. Compat hooks are switched on by adding a
 * mod container to the mod list and running the mod's detection again. Order within a test
 * matters, because detection reads the list as it stands when it is called.
 */
package com.bradetix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrex.parcool.client.animation.impl.RollAnimator;
import com.alrex.parcool.common.attachment.client.Animation;
import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.vertex.PoseStack;
import com.obretra.bradetix.MolangPacket;
import com.obretra.bradetix.StereoToMonoAudioStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import launcher.GameFixture;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.sounds.AudioStream;
import net.minecraft.client.sounds.SoundBufferLibrary;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.RenderArmEvent;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.HandlerThread;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import tschipp.carryon.common.carry.CarryOnData;
import tschipp.carryon.common.carry.CarryOnDataManager;

/** The newer NeoForge version's jobs, in its run; those behind the gate called as the guarded code calls them. */
class NewerVersionJobsTest {
    /**
     * Set once in start and read by every test; this is the game's own client player, so state
     * written to it is what the mod's handlers see.
     */
    private static AbstractClientPlayer dev;

    @BeforeAll
    static void start() {
        // Must run before dev is read, since Minecraft.getInstance().player comes from the game
        // this call sets up.
        GameFixture.game("neoforge-new");
        dev = Minecraft.getInstance().player;
    }

    /** One animation step of the player's model data, as EntityAnimator makes it for the expressions. */
    private static EntityHolder<ModelLoader2<?>> step() {
        // orElseThrow makes a player without model data fail here instead of yielding an empty
        // step; the tests that use this step only evaluate expressions on it.
        PlayerModelData data = PlayerModelData.fromPlayer(dev).orElseThrow();
        return EntityHolder.of(new ModelLoader2<>(dev, data, null, null));
    }

    @Test
    void expressionWithMathQueryAndVariablesEvaluates() throws Exception {
        // The shield makes the is_item_name_any query in the second expression true, which is
        // worth the 100 in the result.
        dev.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHIELD));
        // One step object serves both evaluations, so the expected result relies on the temporary
        // t.n set by the first being read back by the second.
        EntityHolder<ModelLoader2<?>> step = step();
        // evalSafe runs the assignment script only for its effects: v.best becomes math.max(2, 5)
        // = 5, and the loop body runs three times, leaving t.n at 3.
        ScriptEnvironment.evaluate("v.best = math.max(2, math.abs(-5)); t.n = 0; loop(3, {t.n = t.n + 1})").evalSafe(step);
        MolangEvaluator read = ScriptEnvironment.evaluate("v.best * 10 + t.n + (q.is_item_name_any('mainhand', 'minecraft:shield') ? 100 : 0)");
        // 153 = 5 * 10 + 3 + 100.
        assertEquals(153.0f, read.evaluateFloat(step));
    }

    @Test
    void randomIntegerWithEqualBoundsGivesThatValue() throws Exception {
        // With both bounds at 4 the range holds a single integer, so the result is fixed and can
        // be asserted without controlling the random source.
        assertEquals(4.0f, ScriptEnvironment.evaluate("math.random_integer(4, 4)").evaluateFloat(step()));
    }

    @Test
    void chunkBufferKeepsTheBytesOfAChunkPastItsStart() {
        // The asset's own 4 bytes are separate from what the buffer writes; only getDecoded is
        // read back below.
        ModelAsset target = new ModelAsset(new byte[4], LoadStatus.values()[0]);
        // The lambda stores whatever the buffer hands over, together with its sizes, on the target
        // through setDecoded.
        ByteChunkBuffer buffer = new ByteChunkBuffer((asset, data, sizes) -> asset.setDecoded(data, sizes), target);
        ByteBuffer chunk = ByteBuffer.wrap(new byte[]{9, 9, 1, 2, 3});
        // Position 2 skips the two leading 9s, leaving 1, 2, 3 between position and limit; the
        // assertion shows that write copies from the position, not from index 0.
        chunk.position(2);
        buffer.write(chunk);
        // The decoded data is read only after finish, the call that hands the collected bytes to
        // the lambda.
        buffer.finish();
        byte[] kept = new byte[3];
        target.getDecoded().get(kept);
        assertArrayEquals(new byte[]{1, 2, 3}, kept);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void molangExecuteRunsOnceOnThePlayersModelAtItsNextStep() {
        // CommonEvents' setup and payload registration, past their gate.
        AnimationConfig.init();
        // Registers the handler's type in both directions, handled on the main thread, before any
        // packet of that type is sent below.
        new RegisterPayloadHandlersEvent().registrar("2.6.0").optional().executesOn(HandlerThread.MAIN)
                .playBidirectional(AnimationConfig.payloadHandler.type(), AnimationConfig.payloadHandler,
                        AnimationConfig.payloadHandler, AnimationConfig.payloadHandler);
        // The server-side player is the one the packet is sent to; the packet itself names dev by
        // its entity id.
        ServerPlayer server = GameFixture.game("neoforge-new").serverPlayer();
        // ?? supplies 0 while v.hits is unset, so one run gives 4 and a second run would give 8.
        AnimationConfig.sendTo(new MolangPacket(new int[]{dev.getId()}, "v.hits = (v.hits ?? 0) + 4"), server);
        // Two steps run: the first applies the queued expression, and the second would add another
        // 4 if it ran again, which is why 4 and not 8 is expected.
        animationStep();
        animationStep();
        // Variables are keyed by the id that StringIdRegistry gives "hits"; register is expected
        // to return the same id the expression used for v.hits.
        assertEquals(4.0f, PlayerModelData.fromPlayer(dev).orElseThrow().getVariables().get(StringIdRegistry.register("hits")));
    }

    /** One animation step of the player's model, as EntityAnimator runs it (the clips played on it run). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void animationStep() {
        // The model data is fetched fresh on each step, so the step works on whatever layers and
        // variables the player holds now.
        PlayerModelData data = PlayerModelData.fromPlayer(dev).orElseThrow();
        // New transform and render state objects mean nothing from an earlier step reaches this
        // one through the context.
        EntityRenderContext context = new EntityRenderContext(data, 1, 0, 0, 0, true, PreviewRenderer.createRenderState(true),
                new PartTransformState(), new EntityRenderState());
        // Playing the layers is the point where pending expressions, such as those from the packet
        // or the roulette, take effect, as the tests that call this show.
        data.getLayerManager().play(context, new ModelLoader2<>(dev, data, context, null), false, true);
    }

    @Test
    void rouletteVariablePickSetsTheVariableOfThePlayersModel() throws Exception {
        // As AnimationKeyHandler opens it for a "#mood" command: the variable's values and their expressions.
        Map<String, MolangEvaluator> mood = new java.util.LinkedHashMap<>();
        // A LinkedHashMap keeps happy before sad, the order the screen receives its entries in;
        // each value is a parsed assignment that has not yet run.
        mood.put("happy", ScriptEnvironment.evaluate("v.face = 1"));
        mood.put("sad", ScriptEnvironment.evaluate("v.face = 2"));
        PlayerModelData data = PlayerModelData.fromPlayer(dev).orElseThrow();
        // The screen gets the title, the choices, and the model bundle and data that a pick
        // applies to.
        Minecraft.getInstance().setScreen(new RouletteScreen("Mood", mood, data.getModelBundle(), data));
        // Clicking "sad" picks its expression; the value is asserted only after the next animation
        // step.
        GameFixture.run("click sad");
        animationStep();
        // 2.0 comes from v.face = 2, the sad entry; picking happy would have given 1.0.
        assertEquals(2.0f, data.getVariables().get(StringIdRegistry.register("face")));
    }

    @Test
    void modelSoundIsDecodedOnceThenReplayedFromItsChunks() throws Exception {
        // With no decoded data on it, loading this asset takes the decoding path.
        ModelAsset asset = new ModelAsset(new byte[0], LoadStatus.values()[0]);
        ModelLoader loader = ChunkTransfer.create(null);
        // The first play decodes with the native decoder, which is not here.
        assertThrows(ExecutionException.class, () -> new StreamingSound(ModSounds.CUSTOM, () -> loader.load(asset), dev)
                .getStream(new SoundBufferLibrary(), new Sound(), false).get());
        // What it hands the chunk buffer is decoded audio: here the test Ogg through the built Vorbis decoder.
        byte[] ogg;
        // try-with-resources closes the resource stream once it has been read; a missing resource
        // would leave in null and fail at readAllBytes.
        try (var in = getClass().getResourceAsStream("/sound/stereo.ogg")) {
            ogg = in.readAllBytes();
        }
        // The file's bytes are copied into a direct buffer and flipped, so that its position is 0
        // and its limit is the file length before decoding.
        StereoToMonoAudioStream decoder = new StereoToMonoAudioStream(ByteBuffer.allocateDirect(ogg.length).put(ogg).flip(), null);
        ByteArrayOutputStream decoded = new ByteArrayOutputStream();
        java.util.List<ByteBuffer> chunks = new java.util.ArrayList<>();
        ByteBuffer chunk;
        // Reading in 4096-byte requests until an empty buffer comes back collects the whole
        // decoded stream; each piece is kept both joined, for the final comparison, and as its own
        // chunk, to feed the buffer piece by piece.
        while ((chunk = decoder.read(4096)).hasRemaining()) {
            byte[] bytes = new byte[chunk.remaining()];
            chunk.get(bytes);
            decoded.write(bytes);
            chunks.add(ByteBuffer.wrap(bytes));
        }
        // The chunk buffer holds up to twice the asset's size.
        ModelAsset played = new ModelAsset(new byte[decoded.size() / 2], LoadStatus.values()[0]);
        ByteChunkBuffer buffer = new ByteChunkBuffer((target, data, sizes) -> target.setDecoded(data, sizes), played);
        // One write per decoded piece, so the buffer sees the same chunk boundaries the decoder
        // produced.
        chunks.forEach(buffer::write);
        buffer.finish();
        // This time the asset carries decoded chunks, so get() returns a stream instead of
        // failing.
        AudioStream replay = new StreamingSound(ModSounds.CUSTOM, () -> loader.load(played), dev)
                .getStream(new SoundBufferLibrary(), new Sound(), false).get();
        ByteArrayOutputStream heard = new ByteArrayOutputStream();
        // The same 4096-byte read loop as for the decoder, stopping at the first empty buffer.
        while ((chunk = replay.read(4096)).hasRemaining()) {
            byte[] bytes = new byte[chunk.remaining()];
            chunk.get(bytes);
            heard.write(bytes);
        }
        // At least 800 bytes, so the equality below cannot pass on a near-empty decode.
        assertTrue(decoded.size() >= 800);
        // Equal bytes, in order, mean the replay gives back exactly what was decoded.
        assertArrayEquals(decoded.toByteArray(), heard.toByteArray());
    }

    @Test
    void extraRenderScreenPlacesThePreviewAndCyclesTheLoadingState() {
        // Opening the screen through Minecraft makes the screen field hold the instance under
        // test, which is then read back with a cast.
        Minecraft.getInstance().setScreen(new ModelEditorScreen());
        ModelEditorScreen screen = (ModelEditorScreen) Minecraft.getInstance().screen;
        int x = ModelConfig.previewX.get();
        int y = ModelConfig.previewY.get();
        // The press lands on the preview's configured spot; the drag of 20, 30 and the release at
        // that offset move the preview there.
        screen.mouseClicked(x, y, 0);
        screen.mouseDragged(x + 20, y + 30, 0, 20, 30);
        screen.mouseReleased(x + 20, y + 30, 0);
        // The loading-state position is read before the click so the change can be compared; its
        // name is the label clicked to cycle it.
        LoadingStateConfig.Position before = LoadingStateConfig.setting.get();
        String output = GameFixture.run("click " + before.name());
        // The fixture output is the failure message, so a click that found nothing shows what was
        // printed.
        assertNotEquals(before, LoadingStateConfig.setting.get(), output);
        // The dragged x + 20, y + 30 are asserted in the config after onClose.
        screen.onClose();
        assertEquals(x + 20, ModelConfig.previewX.get());
        assertEquals(y + 30, ModelConfig.previewY.get());
    }

    @Test
    void ctrlRResetsTheExtraRenderScreenOnTheKeyPress() {
        Minecraft.getInstance().setScreen(new ModelEditorScreen());
        ModelEditorScreen screen = (ModelEditorScreen) Minecraft.getInstance().screen;
        // The preview is grabbed at its configured spot before being dragged to 50, 60 with zero
        // deltas.
        screen.mouseClicked(ModelConfig.previewX.get(), ModelConfig.previewY.get(), 0);
        screen.mouseDragged(50, 60, 0, 0, 0);
        // The position asserted afterwards is 10, 10, not the 50, 60 of the drag, so the reset is
        // applied by the key press before Escape leaves the screen.
        GameFixture.run("key ctrl+r", "key escape");
        assertEquals(10, ModelConfig.previewX.get());
        assertEquals(10, ModelConfig.previewY.get());
    }

    @Test
    void renderHandlersStopAtTheGateAndTheRenderersDrawThroughTheirEvents() {
        // RenderStateHandler (no gate) is registered at start: the player's render state carries its model data.
        EntityRenderState state = Minecraft.getInstance().getEntityRenderDispatcher().extractEntity(dev, 0.5f);
        // release is expected to return true for a state that the render state handler filled with
        // model data during extraction.
        assertTrue(EntityRenderDataCache.release(state));
        RenderArmEvent arm = new RenderArmEvent(new PoseStack(), new SubmitNodeCollector() {
        }, 0xF000F0, dev, HumanoidArm.RIGHT);
        // Posting on the global bus runs the registered arm handlers; the mod's handler stops at
        // the gate and leaves the event uncanceled.
        NeoForge.EVENT_BUS.post(arm);
        assertFalse(arm.isCanceled());
        // Behind the gate: the first-person model goes through the player renderer, which posts the living render events.
        AtomicInteger events = new AtomicInteger();
        // Both listeners feed one counter; the expected 2 is one Pre and one Post posted while the
        // renderer draws.
        NeoForge.EVENT_BUS.addListener(RenderLivingEvent.Pre.class, event -> events.incrementAndGet());
        NeoForge.EVENT_BUS.addListener(RenderLivingEvent.Post.class, event -> events.incrementAndGet());
        // The state extracted from the player is cast to AvatarRenderState, the type this render
        // call takes.
        RenderLayerEvents.getInstance().render((AvatarRenderState) state, null, new PoseStack(), new SubmitNodeCollector() {
        }, new CameraRenderState());
        assertEquals(2, events.get());
        // renderArm has no assertion; the test passes only if it returns without throwing.
        RenderLayerEvents.getInstance().renderArm(new SubmitNodeCollector() {
        }, Minecraft.getInstance().player, PlayerModelData.fromPlayer(dev).orElseThrow(), HumanoidArm.LEFT, new PoseStack(), 0, 1);
    }

    @Test
    void pictureInPictureRegistrarRegistersThePreviewRendererWhichDrawsWithoutAModel() {
        // The game's picture-in-picture factories are keyed by render state class, so the mod's
        // entry is looked up under ModelRenderState; the factory takes the buffer source the
        // renderer draws into.
        var factory = Minecraft.getInstance().gameRenderer.pictureInPictureRenderers.get(ModelRenderState.class);
        ModelPreviewRenderer renderer = (ModelPreviewRenderer) factory.apply(new MultiBufferSource.BufferSource());
        // The renderer must report the same class it is registered under.
        assertEquals(ModelRenderState.class, renderer.getRenderStateClass());
        // A block, a block entity and the player (no model is loaded), queued under the GUI entity lighting, then drawn.
        EntityRenderState player = Minecraft.getInstance().getEntityRenderDispatcher().extractEntity(dev, 1);
        PoseStack poseStack = new PoseStack();
        // A 16x scale, a stone block at (1, 0, 0), a block entity at (0, 1, 0) and the player
        // entry are drawn in one call.
        renderer.renderToTexture(new ModelRenderState(new Matrix4f().scale(16), List.of(new ModelRenderState.BlockPart(new Vector3f(1, 0, 0),
                Blocks.STONE.defaultBlockState())), List.of(new ModelRenderState.EntityPart(new Vector3f(0, 1, 0), new BlockEntityRenderState())),
                List.of(new ModelRenderState.EntityEntry(player))), poseStack);
        // After drawing, the game's lighting is expected to be left on the GUI entity setup.
        assertEquals(Lighting.Entry.ENTITY_IN_UI, Minecraft.getInstance().gameRenderer.getLighting().current());
        // An identity pose afterwards shows that every push the renderer made was popped.
        assertEquals(new Matrix4f(), poseStack.last().pose());
    }

    /**
     * Each call builds a fresh variable set and lets the three compat hooks register into it, so a
     * query reflects what each hook's detection allows at that moment; results come back as
     * Object, a Boolean for a condition and a String for a state.
     */
    private static Object ctrl(String name, EntityHolder<?> step) throws Exception {
        AnimationVariables variables = new AnimationVariables();
        CarryOnCompat.registerSyncData(variables);
        ParCoolCompat.registerSyncState(variables);
        SophisticatedBackpacksCompat.registerPredicates(variables);
        return new ExpressionParser(Map.of("ctrl", variables)).parse("ctrl." + name, false).evalUnsafe(step);
    }

    @Test
    void backpackHookRegistersWithItsModLoadedAndSkipsWithout() throws Exception {
        // A mob rather than the player wears the backpack; MorphState gives the mob the model data
        // a step needs.
        Mob mob = new Mob(dev.level());
        mob.setItemSlot(EquipmentSlot.CHEST, new ItemStack(new BackpackItem(new Item.Properties())));
        EntityHolder<?> step = EntityHolder.of(new ModelLoader2<>(mob, new MorphState(mob), null, null));
        // This init runs before the mod is in the list, so the query must read false even though a
        // backpack is worn.
        SophisticatedBackpacksCompat.init();
        assertEquals(false, ctrl("has_sophisticated_backpack", step));
        // After the container is added, init runs again, and the same backpack now reads true.
        ModList.get().add(new ModContainer("sophisticatedbackpacks", null));
        SophisticatedBackpacksCompat.init();
        assertEquals(true, ctrl("has_sophisticated_backpack", step));
    }

    @Test
    void carryOnAndParCoolHooksRegisterWithTheirModsLoadedAndSkipWithout() throws Exception {
        EntityHolder<ModelLoader2<?>> step = step();
        // Both mods' states are set before detection, so the only thing that changes between the
        // two halves is the mod list.
        CarryOnDataManager.getCarryData(dev).setCarrying(CarryOnData.CarryType.BLOCK);
        Animation.get(dev).setAnimator(new RollAnimator());
        CarryOnCompat.detectMod();
        ParCoolCompat.detectParCool();
        // With the mods not detected, no layer factory is offered and both queries give empty
        // strings.
        assertTrue(CarryOnCompat.createHolderFactory().isEmpty());
        assertTrue(ParCoolCompat.getFactory().isEmpty());
        assertEquals("", ctrl("carryon_type", step));
        assertEquals("", ctrl("parcool_state", step));
        // Detection runs again after the containers are added, and the queries then read the carry
        // type and the roll animator.
        ModList.get().add(new ModContainer("carryon", null));
        ModList.get().add(new ModContainer("parcool", null));
        CarryOnCompat.detectMod();
        ParCoolCompat.detectParCool();
        // "block" comes from CarryType.BLOCK, and "parcool:roll" from the RollAnimator set above.
        assertEquals("block", ctrl("carryon_type", step));
        assertEquals("parcool:roll", ctrl("parcool_state", step));
        // The player model's Carry On layer at an animation step; the ParCool layer looks for the state among a loaded model's animations.
        PlayerModelData data = PlayerModelData.fromPlayer(dev).orElseThrow();
        EntityRenderContext<AbstractParrotRenderer> context = new EntityRenderContext<>(data, 1, 0, 0, 0, true,
                PreviewRenderer.createRenderState(true), new PartTransformState(), new EntityRenderState());
        AnimationLayer<AbstractParrotRenderer> carryOn = CarryOnCompat.createHolderFactory().orElseThrow().apply("player.carryon", data);
        // resolveOffset at this step is what describe then reports as carryon:block.
        carryOn.resolveOffset(context, step, false);
        assertEquals("carryon:block", carryOn.describe());
        // For the ParCool layer only its name is checked.
        assertEquals("player.parcool", ParCoolCompat.getFactory().orElseThrow().apply("player.parcool", data).getName());
        // dev is shared, so the carry state and the animator are cleared for the tests that
        // follow.
        CarryOnDataManager.getCarryData(dev).setCarrying(null);
        Animation.get(dev).setAnimator(null);
    }
}
