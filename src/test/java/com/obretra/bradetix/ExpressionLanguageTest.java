/*
 * Runs expression-language scripts against entities: TestHolder evaluates a script for its entity
 * and collects what the script logs, while ScriptEnginePool.evaluate compiles a script that
 * evalUnsafe runs against an EntityVariable. JUnit makes a new instance, and so a new holder, for
 * each test, but variables set by one run stay visible to later runs within the same test. The
 * query tests build their world by hand from tags, a placed block, a damaged and enchanted item
 * and registered particle types.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import launcher.GameFixture;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class ExpressionLanguageTest {
    private final TestHolder<Entity> holder = new TestHolder<>(new Entity(new Level()));

    @Test
    void statementsVariablesConditionalsAndReturn() throws MolangException {
        // v.a = 2 and v.b = 2 * 3 + 1 = 7; since 7 > 6 the script returns v.b. v.a = 2 stays set
        // for the next two lines.
        assertEquals(7.0f, holder.run("v.a = 2; variable.b = v.a * 3 + 1; return v.b > 6 ? v.b : 0"));
        // (1 + 3) * -(2 - 1) = -4; the ?? fallback 5 is not used because the left side has a
        // value.
        assertEquals(-4.0f, holder.run("(1 + 3) * -(v.a - 1) ?? 5"));
        assertEquals(true, holder.run("!(v.a == 3) && 'x' == 'x'"));
    }

    @Test
    void mathFunctions() throws MolangException {
        // 1 + 8 + 3 + (-1) + (-2) + 2 = 11: sin takes degrees, trunc drops the fraction toward
        // zero, and mod(-5, 3) gives -2, keeping the sign of the dividend.
        Object value = holder.run("math.sin(90) + math.pow(2, 3) + math.clamp(5, 0, 3) + math.trunc(-1.5) + math.mod(-5, 3) + math.vec3(1, 2, 3).y");
        assertEquals(11.0f, (Float) value, 1e-5f);
    }

    @Test
    void dieRollIntegerRollsUpToTheHighestFace() throws MolangException {
        // This makes 64 rolls, each between 0 and 1, so the sum passes the > 0 check only if some
        // roll lands on the top face 1.
        int sum = ((Number) holder.run("math.die_roll_integer(64, 0, 1)")).intValue();
        assertTrue(sum > 0 && sum <= 64, "sum " + sum);
    }

    @Test
    void queriesAndUserFunctionsReportThroughTheEntity() throws MolangException {
        // q.log joins its arguments into one log line, so 'hp ' and 2 give 'hp 2.0'. An unknown fn
        // call yields null and logs a line instead of throwing.
        holder.run("q.log('hp ', 1 + 1)");
        assertEquals(null, holder.run("fn.missing(1)"));
        assertEquals(List.of("hp 2.0", "User function not found: missing"), holder.log);
    }

    @Test
    void entityQueries() throws MolangException {
        Level level = new Level();
        Holder.Reference<Biome> forest = new Holder.Reference<>(new Biome());
        forest.bindTags(Set.of(TagKey.create(Registries.BIOME, ResourceLocation.parse("is_forest"))));
        level.setBiome(forest);
        Block log = BuiltInRegistries.BLOCK.register(ResourceLocation.parse("oak_log"), new Block());
        log.builtInRegistryHolder().bindTags(Set.of(TagKey.create(Registries.BLOCK, ResourceLocation.parse("logs"))));
        // The entity stands at (0.5, 0, 0.5), so the relative offset (0, -1, 0) used below lands
        // on this block.
        level.setBlock(new BlockPos(0, -1, 0), log.defaultBlockState(), 3);
        Item chestplate = BuiltInRegistries.ITEM.register(ResourceLocation.parse("iron_chestplate"), new Item(240));
        chestplate.builtInRegistryHolder().bindTags(Set.of(TagKey.create(Registries.ITEM, ResourceLocation.parse("c:armors"))));
        LivingEntity entity = new LivingEntity(level);
        entity.setPos(0.5, 0, 0.5);
        ItemStack stack = new ItemStack(chestplate);
        stack.setDamageValue(40);
        entity.setItemSlot(EquipmentSlot.CHEST, stack);
        Registry<Enchantment> enchantments = new Registry<>(ResourceLocation.parse("empty"));
        enchantments.register(ResourceLocation.parse("protection"), new Enchantment());
        // The enchantment registry is added to the level's registry access so that
        // q.enchantment_level can resolve 'protection' by name.
        level.registryAccess().add(Registries.ENCHANTMENT, enchantments);
        stack.enchant(enchantments.getHolder(ResourceLocation.parse("protection")).get(), 3);
        TestHolder<LivingEntity> living = new TestHolder<>(entity);

        // The first branch is taken only if every condition holds; otherwise the result is -1.
        // 'is_hot' is absent, so the all-tags check is false and its negation true, and the '#'
        // prefix makes armor_matches test a tag. The result is 240 - 40 = 200 durability, plus
        // protection 3, plus sharpness 0 = 203, since sharpness has no registry entry.
        assertEquals(203.0f, living.run("q.biome_has_any_tag('is_forest') && q.relative_block_has_any_tag(0, -1, 0, 'logs')"
                + " && q.equipped_item_all_tags('chest', 'c:armors') && q.is_item_name_any('chest', 'iron_chestplate')"
                + " && q.armor_matches('chest', '#c:armors') == 1 && !q.biome_has_all_tags('is_forest', 'is_hot')"
                + " ? q.remaining_durability('chest') + q.enchantment_level('chest', 'protection', 'sharpness') : -1"));
        // 'tail' names no equipment slot, so the query returns null and logs the Illegal slot type
        // line that leads the list below.
        assertEquals(null, living.run("q.armor_matches('tail', 'empty')"));
        living.run("q.inspect_block(0, -1, 0)");
        // The log keeps call order: first the slot error from above, then inspect_block's display
        // name, its registry name and each tag of the block.
        assertEquals(List.of("Illegal slot type: tail.", "Display [block.minecraft.oak_log]", "Name [minecraft:oak_log]",
                "Tag [minecraft:logs]"), living.log);
    }

    @Test
    void queriesOnTheEntityAnimationState() throws MolangException {
        GameFixture.game();
        Player player = new Player(new Level(), "Alex");
        PlayerVariableData data = PlayerVariableData.find(player).orElseThrow();
        player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 100, 1));
        data.getWalkState().advance(1, 1, 1);
        player.setPos(0, 4, 2);
        data.getWalkState().advance(2, 2, 1);
        EntityWrapper<?> wrapper = new EntityWrapper<>(player, data,
                new ModelDisplayConfig<>(data, 0, 0, 0, 0.25f, 0, false, false, new ModelState()), new ModelState());
        wrapper.setWorldHolder(data.getRenderLayers());
        String expression = "q.effect_level('haste') * 100 + q.position(1) * 10 + q.input_vertical + q.input_horizontal"
                + " + q.first_order(5, 8) + q.second_order(6, 3)";

        assertEquals(222.0f, ((Number) ScriptEnginePool.evaluate(expression).evalUnsafe(EntityVariable.of(wrapper))).floatValue(), 1e-4f);
        data.getEventTracker().update(20);
        data.getEventTracker().update(30);
        assertEquals(4.0f, ScriptEnginePool.evaluate("q.first_order(5, 8)").evalUnsafe(EntityVariable.of(wrapper)));

        TestHolder<LocalPlayer> local = new TestHolder<>(Minecraft.getInstance().player);
        PlayerVariableData localData = PlayerVariableData.find(local.entity).orElseThrow();
        // lookup points the holder at this data object, so q.sync writes its arguments into the
        // values list checked below.
        local.lookup = localData;
        local.run("q.sync(1, 2.5)");
        assertEquals(List.of(1.0f, 2.5f), localData.getValues());
    }

    @Test
    void particleFunctionsSpawnThroughTheParticleEngine() throws MolangException {
        GameFixture.game();
        Minecraft minecraft = Minecraft.getInstance();
        int before = minecraft.particleEngine.getParticles().size();
        BuiltInRegistries.PARTICLE_TYPE.register(ResourceLocation.parse("flame"), new SimpleParticleType());
        holder.entity.setPos(0.5, 0, 0.5);
        // The particle's position is the entity's (0.5, 0, 0.5) plus the offset (0, 1, 2), giving
        // (0.5, 1, 2.5). The last argument, 40, becomes its lifetime, and it lands at index before
        // in the engine's list.
        assertEquals(true, holder.run("q.particle('minecraft:flame', 0, 1, 2, 0, 0, 0, 0, 0, 40)"));
        Particle particle = minecraft.particleEngine.getParticles().get(before);
        assertEquals(new Vec3(0.5, 1, 2.5), particle.getPos());
        assertEquals(40, particle.getLifetime());
        // A particle type with no registry entry makes the query throw rather than return false.
        assertThrows(RuntimeException.class, () -> holder.run("q.particle_world('minecraft:nothing')"));
    }

    @Test
    void roamingScriptsAreRecognisedAndRun() throws MolangException {
        // The check is true only when every statement assigns a roaming variable; the spacing and
        // trailing semicolon here are accepted, while one other statement, as on the next line,
        // makes it false.
        assertTrue(ScriptEnginePool.isRoamingScript("v.roaming.a = 1; variable.roaming.b=2;"));
        assertFalse(ScriptEnginePool.isRoamingScript("v.roaming.a = 1; q.x"));
        assertEquals(3.0f, holder.run("v.roaming.a = 1; v.roaming.a + 2"));
    }

    @Test
    void badExpressionsRaiseMolangException() {
        // Positions are 1-based: the end of the three-character input is column 4, an arity error
        // points at the start of the call, and an unknown name points just past the 'q.' prefix.
        assertEquals("Unexpected end of expression at line 1, column 4",
                assertThrows(MolangException.class, () -> ScriptEnginePool.evaluate("1 +")).getMessage());
        assertEquals("Function 'math.sin' does not take 2 argument(s) at line 1, column 1",
                assertThrows(MolangException.class, () -> ScriptEnginePool.evaluate("math.sin(1, 2)")).getMessage());
        assertEquals("Unknown name 'q.nothing' at line 1, column 3",
                assertThrows(MolangException.class, () -> ScriptEnginePool.evaluate("q.nothing")).getMessage());
    }
}
