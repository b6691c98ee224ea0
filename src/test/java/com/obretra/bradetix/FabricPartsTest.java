/*
 * Exercises Fabric-side pieces without a full Fabric start: Molang math functions, the HUD
 * position button, compat detection, queries on a Fabric entity wrapper, block queries beside an
 * entity, and the inventory-preview mixin gate. Each test builds its objects straight from
 * constructors, with no launcher involved. The tests still share static state, such as
 * ConfigOptions.position, the FabricLoader mod list and the EntityPreviewRenderer flag. Queries
 * are checked on two contexts: an EntityVariable over a FabricEntityWrapper, evaluated through
 * ScriptEnginePool, and a TestHolder over a plain Entity.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.illusivesoulworks.elytraslot.platform.Services;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_638;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_746;
import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

/** The Fabric parts' pieces outside the Fabric start. */
class FabricPartsTest {

    @Test
    void part004MathFunctionsAreRegisteredInTheBuiltLanguage() throws MolangException {
        // The expressions below read no entity state, so a bare Entity in a new Level is enough to
        // evaluate them.
        TestHolder<Entity> holder = new TestHolder<>(new Entity(new Level()));
        // Results come back as Number and are unboxed to compare. floor(-2.5) rounds toward
        // negative infinity, giving -3 rather than -2.
        assertEquals(2.5, ((Number) holder.run("math.abs(-2.5)")).doubleValue());
        assertEquals(-3, ((Number) holder.run("math.floor(-2.5)")).intValue());
        // lerp(0, 10, 0.25) is 0 + (10 - 0) * 0.25 = 2.5.
        assertEquals(2.5, ((Number) holder.run("math.lerp(0, 10, 0.25)")).doubleValue());
    }

    @Test
    void hudPositionButtonCyclesWhereTheLoadingStateIsShown() {
        // A class_310 is constructed before the button; the instance itself is not kept.
        new class_310();
        HudPositionButton button = new HudPositionButton(0, 0);
        // ConfigOptions.position is static and other tests move it, so the cycle starts from a
        // known value.
        ConfigOptions.position.set(ConfigOptions.ScreenPosition.TOP_RIGHT);
        // method_25306 presses the button; one press moves TOP_RIGHT to BOTTOM_RIGHT.
        button.method_25306();
        assertEquals(ConfigOptions.ScreenPosition.BOTTOM_RIGHT, ConfigOptions.position.get());
        // Three more presses from BOTTOM_RIGHT must land on TOP_LEFT, which pins the order of the
        // cycle.
        button.method_25306();
        button.method_25306();
        button.method_25306();
        assertEquals(ConfigOptions.ScreenPosition.TOP_LEFT, ConfigOptions.position.get());
        // A 200 by 40 class_332 records what is drawn on it, so rendering can be checked as a list
        // of texts.
        class_332 context = new class_332(200, 40);
        // method_25394 renders the button; the recorded texts are the current position's name,
        // then the option's translation key, in draw order.
        button.method_25394(context, 0, 0, 0);
        assertEquals(List.of("TOP_LEFT", "gui.yes_steve_model.config.loading_state_position"),
                context.drawn().stream().map(class_332.Drawn::text).toList());
    }

    @Test
    void clientCompatSetupSeesTheFabricModsThatAreLoaded() {
        // A mod with id elytraslot is registered before init, so the compat setup finds it in
        // FabricLoader's list; no mod is added for the other two compats, so they stay off.
        FabricLoader.getInstance().addMod(new ModContainer(new ModMetadata("elytraslot", new Version("1.0"), "Elytra Slot")));
        ClientCompatSetup.init();
        assertTrue(ElytraSlotHelper.isModLoaded());
        assertFalse(AcceleratedRenderingCompat.isLoaded());
        assertFalse(PlayerAnimatorCompat.isLoaded());
        class_1309 entity = new class_1309(class_1299.field_6097, null);
        class_1799 elytra = new class_1799(class_1802.field_8162, 1);
        // getElytra must hand back the very stack set through Services.ELYTRA, so it is checked by
        // identity with assertSame.
        Services.ELYTRA.setEquipped(entity, elytra);
        assertSame(elytra, ElytraSlotHelper.getElytra(entity));
    }

    @Test
    void fabricQueriesRunOnTheFabricModelContext() throws MolangException {
        class_310 client = new class_310();
        // A class_746 over a fresh class_310, with null for the other arguments, is enough for the
        // wrapper here.
        class_746 player = new class_746(client, null, new GameProfile(UUID.randomUUID(), "Dev"), null);
        EntityVariable<?> fabric = EntityVariable.of(new FabricEntityWrapper<>(player, null, null, null));
        // The same query gives the boolean false on the Fabric wrapper and the number 0 on the
        // TestHolder below, so a change to either query table shows up here.
        assertEquals(false, ScriptEnginePool.evaluate("q.first_person_mod_hide").evalUnsafe(fabric));
        TestHolder<Entity> neoForge = new TestHolder<>(new Entity(new Level()));
        assertEquals(0, neoForge.run("q.first_person_mod_hide"));
    }

    @Test
    void fabricBlockQueriesReadTheBlockBesideTheEntity() throws MolangException {
        class_638 world = new class_638();
        class_2248 stone = new class_2248();
        // method_10230 registers stone under the id stone in the class_7923 registry; that id is
        // what relative_block_name reports, as minecraft:stone.
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60656("stone"), stone);
        stone.tags().add(class_6862.method_40092(class_7924.field_41254, class_2960.method_60656("base_stone_overworld")));
        // The stone sits at y 63, one below the entity's y 64. The entity's x 0.5 and z 0.5 put it
        // in block column 0, 0.
        world.setBlock(new class_2338(0, 63, 0), new class_2680(stone));
        class_1309 entity = new class_1309(class_1299.field_6097, world);
        entity.setPos(0.5, 64, 0.5);
        FabricEntityWrapper<class_1309> wrapper = new FabricEntityWrapper<>(entity, null, null, null);
        List<String> printed = new ArrayList<>();
        // The listener collects what the dump query prints, whichever of the two print overloads
        // it uses, in order.
        wrapper.setListener(new AnimationConfig() {
            @Override
            public void print(String format, Object... args) {
                printed.add(String.format(format, args));
            }

            @Override
            public void print(class_2561 message) {
                printed.add(message.getString());
            }
        });
        EntityVariable<?> target = EntityVariable.of(wrapper);
        // Offsets are taken from the entity's block: (0, -1, 0) is 0, 63, 0, the stone, while (0,
        // 6, 0) is y 70, where nothing was set, and gives null.
        assertEquals("minecraft:stone", ScriptEnginePool.evaluate("q.relative_block_name(0, -1, 0)").evalUnsafe(target));
        assertEquals(null, ScriptEnginePool.evaluate("q.relative_block_name(0, 6, 0)").evalUnsafe(target));
        ScriptEnginePool.evaluate("q.dump_relative_block(0, -1, 0)").evalUnsafe(target);
        // The dump prints the display key, the registry name, then one line per tag.
        assertEquals(List.of("Display block.minecraft.stone", "Name minecraft:stone", "Tag minecraft:base_stone_overworld"), printed);
        class_2383 ladder = new class_2383();
        ladder.tags().add(class_6862.method_40092(class_7924.field_41254, class_2960.method_60656("climbable")));
        // The ladder is placed in the entity's own block, facing EAST, after it is given the
        // climbable tag; ladder_facing then reads 3.
        world.setBlock(new class_2338(0, 64, 0), new class_2680(ladder).with(class_2383.field_11177, class_2350.EAST));
        assertEquals(3, ScriptEnginePool.evaluate("q.ladder_facing").evalUnsafe(target));
    }

    @Test
    void inventoryScreenMixinMarksTheInventoryPreviewBehindTheGate() throws Exception {
        // Each declared method named onBeginDrawEntity is invoked reflectively with a null
        // receiver, so the handler must be static. Zeros and nulls fill its arguments, because
        // only its effect on the preview gate is checked.
        for (Method handler : com.obretra.bradetix.mixin.client.InventoryScreenMixin.class.getDeclaredMethods()) {
            if (!handler.getName().equals("onBeginDrawEntity")) continue;
            handler.setAccessible(true);
            handler.invoke(null, null, 0f, 0f, 0f, null, null, null, null, null);
        }
        // After the handler runs, shouldRender is false until setInventoryPreview(true) turns it
        // on. The cast selects the AbstractEntityModelRenderer overload for the null argument.
        assertFalse(PerspectiveUtil.shouldRender((AbstractEntityModelRenderer<?>) null));
        EntityPreviewRenderer.setInventoryPreview(true);
        assertTrue(PerspectiveUtil.shouldRender((AbstractEntityModelRenderer<?>) null));
    }
}
