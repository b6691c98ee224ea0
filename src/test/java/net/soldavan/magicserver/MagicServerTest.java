/*
 * Exercises a server mod's features inside the shared game. Most tests run console lines through
 * GameFixture.run and search the printed output; others query registries, round-trip a network
 * codec, read generated JSON, or invoke mixin handlers by reflection. Tests that change world
 * state, such as biomes, border size or player position, restore it in finally blocks because
 * every test in the class shares one game.
 */
package net.soldavan.magicserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ldtteam.blockui.controls.ButtonImage;
import com.ldtteam.blockui.controls.Tooltip;
import com.ldtteam.structurize.storage.StructurePackMeta;
import com.ldtteam.structurize.storage.StructurePacks;
import io.netty.buffer.Unpooled;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import launcher.GameFixture;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.biome.Biome;
import net.soldavan.magicserver.advancement.FireworkLauncherTrigger;
import net.soldavan.magicserver.advancement.MMSAdvancementTriggers;
import net.soldavan.magicserver.item.MMSItemRegistry;
import net.soldavan.magicserver.mixin.structurize.WindowExtendedBuildToolMixin;
import net.soldavan.magicserver.recipe.AetherAltarChargeRecipe;
import net.soldavan.magicserver.recipe.AetherRecipeRegistry;
import net.soldavan.magicserver.soulbound.SoulboundEffects;
import org.junit.jupiter.api.Test;

class MagicServerTest {
    @Test
    void dumpStructureLogsEachStructure() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The command writes to standard error, so err is swapped for a capture stream and
        // restored in finally even if the command throws.
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            GameFixture.run("/dump_structure");
        } finally {
            System.setErr(err);
        }
        // Two consecutive names must appear, one per line and in this order; log::toString builds
        // the message only on failure.
        assertTrue(log.toString(StandardCharsets.UTF_8).contains("structure.minecraft.ancient_city\nstructure.minecraft.mineshaft\n"), log::toString);
    }

    @Test
    void christmasFireworkLauncherIsCraftedAndFiresThreeWithMultishot() {
        ServerPlayer player = GameFixture.game().serverPlayer();
        Criterion<FireworkLauncherTrigger.TriggerInstance> criterion =
                FireworkLauncherTrigger.TriggerInstance.shotFireworkLauncher(MMSItemRegistry.CHRISTMAS_FIREWORK_LAUNCHER.get());
        // The display flags turn on the toast and the chat announcement and leave the advancement
        // visible. The chat line checked after the first use depends on this.
        AdvancementHolder advancement = Advancement.Builder.advancement()
                .display(MMSItemRegistry.CHRISTMAS_FIREWORK_LAUNCHER.get(), Component.literal("Christmas"), Component.literal(""), null, AdvancementType.TASK, true, true, false)
                .addCriterion("shot", criterion).build(ResourceLocation.fromNamespaceAndPath("magic_server", "test"));
        // Registering the listener on the player's advancements lets the trigger grant this
        // advancement when the launcher fires.
        criterion.trigger().addPlayerListener(player.getAdvancements(), new CriterionTrigger.Listener<>(criterion.triggerInstance(), advancement, "shot"));

        String crafted = GameFixture.run("craft magic_server:christmas_firework_launcher");
        assertTrue(crafted.contains("Crafted 圣诞烟花发射器\n  2025 圣诞节限定\n  Unbreakable\n"), crafted);
        String once = GameFixture.run("use");
        // The marker is a regex, so [ is escaped; parts minus one counts occurrences. For example,
        // "x[spawned] minecraft:firework_rocket y" splits into two parts, giving 1.
        assertEquals(1, once.split("\\[spawned] minecraft:firework_rocket").length - 1, once);
        assertTrue(once.contains("[cooldown] 25 ticks\n[chat] Dev has made the advancement [Christmas]\n[sound] minecraft:item.crossbow.shoot"), once);
        // One level of multishot must turn a single use into three rockets.
        String thrice = GameFixture.run("enchant minecraft:multishot 1", "use");
        assertEquals(3, thrice.split("\\[spawned] minecraft:firework_rocket").length - 1, thrice);
    }

    @Test
    void randomTeleportLandsInRangeAndBorderAndSkipsOcean() {
        ServerPlayer player = GameFixture.game().serverPlayer();
        ServerLevel level = player.serverLevel();
        Holder<Biome> ocean = level.registryAccess().registryOrThrow(Registries.BIOME).getHolder(ResourceLocation.withDefaultNamespace("ocean")).orElseThrow();
        Holder<Biome> plains = level.registryAccess().registryOrThrow(Registries.BIOME).getHolder(ResourceLocation.withDefaultNamespace("plains")).orElseThrow();
        level.setBiomes(pos -> pos.getX() <= 0 ? ocean : plains); // the spell samples the biome at (int) x: -0.5 reads column 0
        // The border is shrunk to 4000 wide, and the assertion below requires landings to have x
        // and z under 1999 in magnitude, with x not negative.
        level.getWorldBorder().setSize(4000);
        try {
            for (int i = 0; i < 5; i++) {
                // Each cast starts from the origin, so all five results are checked against the
                // same range.
                player.teleportTo(0, 64, 0);
                GameFixture.run("cast magic_server:random_teleport 1");
                assertTrue(player.getX() >= 0 && player.getX() < 1999 && Math.abs(player.getZ()) < 1999, player.position()::toString);
            }
        } finally {
            // Restores the default border size and an all-plains world for later tests.
            level.getWorldBorder().setSize(59999968);
            level.setBiome(plains);
        }
    }

    @Test
    void randomTeleportReportsFailureWhenOnlyOceanIsInRange() {
        ServerPlayer player = GameFixture.game().serverPlayer();
        player.teleportTo(5, 64, 5);
        // The whole world is ocean only for the cast; the same run sets it back to plains. The
        // failure text prints as its translation key.
        String out = GameFixture.run("biome minecraft:ocean", "cast magic_server:random_teleport 1", "biome minecraft:plains");
        assertTrue(out.contains("[chat] spell.magic_server.random_teleport.failed"), out);
        // A failed cast leaves the player where it was.
        assertEquals(5, player.getX());
    }

    @Test
    void soulboundComponentAndTriggerAreRegisteredUnderTheirIds() {
        GameFixture.game();
        // Each id must resolve to the very object the mod registered.
        assertEquals(SoulboundEffects.PREVENT_DEATH_DROP.get(),
                BuiltInRegistries.ENCHANTMENT_EFFECT_COMPONENT_TYPE.get(ResourceLocation.fromNamespaceAndPath("soulbound", "prevent_death_drop")));
        assertInstanceOf(FireworkLauncherTrigger.class, BuiltInRegistries.TRIGGER_TYPES.get(ResourceLocation.fromNamespaceAndPath("magic_server", "firework_launcher")));
        assertEquals(MMSAdvancementTriggers.FIREWORK_LAUNCHER.get(), BuiltInRegistries.TRIGGER_TYPES.get(MMSAdvancementTriggers.FIREWORK_LAUNCHER.getId()));
    }

    @Test
    void dataGenerationWritesEachKindOfFile() throws IOException {
        // Each generated file is reported as a "[generated] path" line, with paths relative to
        // generated-test in the game directory.
        String out = GameFixture.run("datagen generated-test");
        for (String file : new String[] {"data/magic_server/loot_modifiers/village_diamond.json", "data/neoforge/loot_modifiers/global_loot_modifiers.json",
                "data/magic_server/recipe/magic_manual_book.json", "data/magic_server/recipe/destruction_gadget_charging.json",
                "data/magic_server/loot_table/chests/diamond.json", "data/magic_server/advancement/christmas_2025.json",
                "data/minecraft/tags/item/enchantable/crossbow.json", "assets/magic_server/models/item/christmas_firework_launcher.json"}) {
            assertTrue(out.contains("[generated] " + file + "\n"), file);
        }
        // Reads one generated modifier back to check its type and table fields.
        Path fishing = GameFixture.gameDirectory().resolve("generated-test/data/magic_server/loot_modifiers/fishing_warp_stone.json");
        JsonObject modifier = JsonParser.parseString(Files.readString(fishing)).getAsJsonObject();
        assertEquals("magic_server:replace_loot", modifier.get("type").getAsString());
        assertEquals("magic_server:fishing/warp_stone", modifier.get("table").getAsString());
    }

    @Test
    void altarChargeRecipeReachesTheClientWhole() {
        GameFixture.game();
        AetherAltarChargeRecipe recipe = new AetherAltarChargeRecipe("altar", Ingredient.of(MMSItemRegistry.CHRISTMAS_FIREWORK_LAUNCHER.get()), 200);
        StreamCodec<RegistryFriendlyByteBuf, AetherAltarChargeRecipe> codec = AetherRecipeRegistry.ALTAR_CHARGE_SERIALIZER.get().streamCodec();
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), null);
        codec.encode(buffer, recipe);
        // Encoding and then decoding from the same buffer must give an equal recipe, so every
        // field has to survive the network codec.
        assertEquals(recipe, codec.decode(buffer));
    }

    @Test
    void villageChestLootModifierHoldsForAnyOfItsTables() throws IOException {
        // Uses its own output folder, so it does not depend on the other datagen test.
        GameFixture.run("datagen generated-village");
        Path village = GameFixture.gameDirectory().resolve("generated-village/data/magic_server/loot_modifiers/village_diamond.json");
        JsonArray conditions = JsonParser.parseString(Files.readString(village)).getAsJsonObject().getAsJsonArray("conditions");
        // The village tables are combined under a single any_of condition.
        assertEquals(1, conditions.size());
        assertEquals("minecraft:any_of", conditions.get(0).getAsJsonObject().get("condition").getAsString());
    }

    @Test
    void configScreenOpensFromTheModsContainer() {
        String out = GameFixture.run("open config magic_server", "click Done");
        // Clicking Done closes the screen, which prints as [no screen].
        assertTrue(out.contains("[screen ConfigurationScreen: magic_server configuration]\n  [Done]\n[no screen]"), out);
    }

    @Test
    void buildToolMixinIsListedAndItsRedirectsSetTheTexts() throws Exception {
        try (InputStreamReader in = new InputStreamReader(getClass().getResourceAsStream("/magic_server.mixins.json"), StandardCharsets.UTF_8)) {
            JsonObject config = JsonParser.parseReader(in).getAsJsonObject();
            // The mixin's full name is the config's package plus its first client entry.
            String mixin = config.get("package").getAsString() + "." + config.getAsJsonArray("client").get(0).getAsString();
            assertEquals(WindowExtendedBuildToolMixin.class.getName(), mixin);
        }
        WindowExtendedBuildToolMixin handlers = new WindowExtendedBuildToolMixin();
        // Handlers are looked up by exact parameter types and opened for reflective calls.
        Method onUpdate = WindowExtendedBuildToolMixin.class.getDeclaredMethod("redirectSetText", Tooltip.class, MutableComponent.class, StructurePacks.Category.class, String.class);
        Method subCat = WindowExtendedBuildToolMixin.class.getDeclaredMethod("redirectSubCatSetText", ButtonImage.class, Component.class, StructurePacks.Category.class, String.class);
        onUpdate.setAccessible(true);
        subCat.setAccessible(true);
        Tooltip tooltip = new Tooltip();
        onUpdate.invoke(handlers, tooltip, Component.empty(), new StructurePacks.Category(new StructurePackMeta(Path.of("packs/castle")), "towers"), "towers");
        assertEquals("Castle towers", tooltip.getText().getString());
        onUpdate.invoke(handlers, tooltip, Component.empty(), new StructurePacks.Category(new StructurePackMeta(Path.of("packs/castle")), "walls"), "walls");
        // The same pack gives different texts per category: towers comes with the pack name, walls
        // alone, each capitalized.
        assertEquals("Walls", tooltip.getText().getString());
        ButtonImage button = new ButtonImage();
        // A sub-category path ending in gates yields just "Gates".
        subCat.invoke(handlers, button, Component.empty(), new StructurePacks.Category(new StructurePackMeta(Path.of("packs/castle")), "walls/gates"), "castle/walls/gates");
        assertEquals("Gates", button.getText().getString());
    }
}
