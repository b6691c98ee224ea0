/*
 * Evaluates Fabric-only Molang queries and math functions against a player wrapped in
 * FabricEntityWrapper, next to the q. names both query tables share. Each test instance builds a
 * fresh class_638 world, a class_746 player in it and the wrapper. The constructor points the
 * static client's world field at that world and installs a listener that collects printed lines.
 * run evaluates an expression through ScriptEnginePool on an EntityVariable over the wrapper, so
 * every expression in a test sees the same player and listener.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_6862;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import org.junit.jupiter.api.Test;

/** The Fabric query table (004 MolangVariables) joined to the built q./query. names, behind the gate. */
class FabricQueryTableTest {
    /**
     * JUnit builds a new instance for each test method, so the world, player, wrapper and printed
     * list are fresh in every test.
     */
    private final class_638 world = new class_638();
    private final class_746 player = new class_746(new class_310(), world, new GameProfile(UUID.randomUUID(), "Dev"), null);
    private final FabricEntityWrapper<class_746> wrapper = new FabricEntityWrapper<>(player, null, null, null);
    /**
     * Collects each line the wrapper's listener prints, in order;
     * equippedItemQueriesReadTheSlotNamed compares the whole list.
     */
    private final List<String> printed = new ArrayList<>();

    FabricQueryTableTest() {
        // The static client from method_1551 gets this test's world in field_1687, so the client's
        // world and the player's are the same object.
        class_310.method_1551().field_1687 = world;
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
    }

    /**
     * A new EntityVariable is made on each call, but it wraps the same wrapper, so a random or
     * listener set on the wrapper carries across calls.
     */
    private Object run(String expression) throws MolangException {
        return ScriptEnginePool.evaluate(expression).evalUnsafe(EntityVariable.of(wrapper));
    }

    @Test
    void fabricQueriesEvaluateOnTheFabricModelContext() throws MolangException {
        // Haste at amplifier 1 gives effect_level a value to read.
        player.method_37222(new class_1293(class_1294.field_5917, 1), null);
        // food 20, reach 4.5, sky light 15 (open sky), haste amplifier 1 (effect_level, a name both tables have) + 1
        assertEquals(3565.0f, ((Number) run("q.food_level + q.block_reach * 10 + q.sky_light * 100 + q.effect_level('minecraft:haste') * 1000")).floatValue());
        assertEquals("player", run("q.entity_type"));
        assertEquals(true, run("q.is_player && !q.is_sneak && q.is_open_air"));
        // The same query on a TestHolder over this player gives 0, so the food level comes only
        // through the Fabric table.
        assertEquals(0, new TestHolder<>(player).run("q.food_level"));
    }

    @Test
    void equippedItemQueriesReadTheSlotNamed() throws MolangException {
        // method_10230 registers the item and returns it, so sword carries the id
        // minecraft:diamond_sword.
        class_1792 sword = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("diamond_sword"), new class_1792());
        sword.tags().add(class_6862.method_40092(class_7924.field_41197, class_2960.method_60656("swords")));
        // Sharpness is registered in the registry that the world's method_30349 holds for key
        // field_41265; orElseThrow fails the test if there is none.
        class_1887 sharpness = class_2378.method_10230(world.method_30349().method_33310(class_7924.field_41265).orElseThrow(), class_2960.method_60656("sharpness"), new class_1887());
        class_1799 stack = new class_1799(sword, 1);
        stack.enchantments().put(sharpness, 3);
        // method_6122 with field_5808 puts the stack in the slot the queries call mainhand.
        player.method_6122(class_1268.field_5808, stack);
        // The level 3 comes from the sharpness put on the stack; the extra unregistered id neither
        // changes it nor raises an error.
        assertEquals(3, run("q.equipped_enchantment_level('mainhand', 'minecraft:sharpness', 'minecraft:unknown')"));
        // An empty offhand gives 0. The unknown slot name hand gives null and prints "Illegal slot
        // type: hand.", the first entry of printed.
        assertEquals(0, run("q.equipped_enchantment_level('offhand', 'minecraft:sharpness')"));
        assertEquals(null, run("q.equipped_enchantment_level('hand', 'minecraft:sharpness')"));
        // any_tag is true when the item has at least one of the listed tags: swords matches even
        // though axes does not.
        assertEquals(true, run("q.equipped_item_any_tag('mainhand', 'minecraft:axes', 'minecraft:swords') && q.is_item_name_any('mainhand', 'minecraft:diamond_sword')"));
        // Two statements joined by ;. MainHand reads the main hand, so slot names match whatever
        // their case.
        run("q.dump_equipped_item('MainHand'); q.log('slot ', 'mainhand')");
        assertEquals(List.of("Illegal slot type: hand.", "Display item.minecraft.diamond_sword", "Name minecraft:diamond_sword", "Tag minecraft:swords", "slot mainhand"), printed);
    }

    @Test
    void randomMathFunctionsDrawFromTheFabricContext() throws MolangException {
        // The random math functions draw from the wrapper's random, so one is set before any of
        // them is called.
        wrapper.setRandom(class_5819.method_43053());
        // Equal bounds leave one outcome: random(2, 2) is 2, die_roll(3, 1, 1) sums three rolls of
        // 1 for 3, and die_roll_integer(2, 2, 2) sums two rolls of 2 for 4.
        assertEquals(2.0f, ((Number) run("math.random(2, 2)")).floatValue());
        assertEquals(3.0f, ((Number) run("math.die_roll(3, 1, 1)")).floatValue());
        assertEquals(4, run("math.die_roll_integer(2, 2, 2)"));
    }

    @Test
    void dieRollIntegerCanRollTheUpperLimit() throws MolangException {
        wrapper.setRandom(class_5819.method_43053());
        // 200 rolls of 1 or 2 sum above 200 unless every roll is 1, so passing shows the upper
        // limit 2 can be rolled.
        assertTrue(((Number) run("math.die_roll_integer(200, 1, 2)")).intValue() > 200);
    }

    @Test
    void inputAndNoiseFunctionsNeedNoEntity() throws MolangException {
        // Key 65 in featureFlags and button 1 in pendingFlags are set; q.keyboard and q.mouse read
        // those static arrays by index, with no entity involved.
        FeatureFlags.featureFlags[65] = true;
        FeatureFlags.pendingFlags[1] = true;
        assertEquals(true, run("q.keyboard(65) && q.mouse(1)"));
        // Indexes 20 and 8 were never set, so both read false.
        assertEquals(false, run("q.keyboard(20) || q.mouse(8)"));
        // At the integer point (1, 2, 3) the noise is 0 within 1e-9.
        assertEquals(0.0, ((Number) run("q.perlin_noise(1, 2, 3)")).doubleValue(), 1e-9);
        double noise = ((Number) run("q.perlin_noise(0.3, 0.6)")).doubleValue();
        // Two arguments give the same value as three with a last coordinate of 0.
        assertEquals(noise, ((Number) run("q.perlin_noise(0.3, 0.6, 0)")).doubleValue());
        // At (0.3, 0.6) the value must be nonzero and strictly between -1 and 1.
        assertEquals(true, noise != 0 && Math.abs(noise) < 1);
    }
}
