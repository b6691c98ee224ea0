/*
 * Hooks data generation: the constructor listens for GatherDataEvent on the mod bus, and
 * gatherData registers each provider against the shared pack output and registry lookup future.
 * Server-side providers write recipes, chest loot tables, advancements and item tags, and the
 * client-side provider writes item models. The global loot modifier provider is added through the
 * vanilla pack generator instead.
 */
package net.soldavan.magicserver.datagen;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.soldavan.magicserver.MagicServerMod;
import net.soldavan.magicserver.datagen.loot.MMSLootTableProvider;
import net.soldavan.magicserver.datagen.recipe.MMSRecipeProvider;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@Mod(MagicServerMod.MODID)
public class DataGenerateMod {
    public DataGenerateMod(IEventBus bus) {
        // 注册数据生成监听
        bus.addListener(this::gatherData);
    }

    public void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        // Providers added through this pack generator get the generator's own PackOutput in the
        // lambda below, not packOutput.
        DataGenerator.PackGenerator packGenerator = generator.getVanillaPack(true);
        PackOutput packOutput = generator.getPackOutput();
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();
        ExistingFileHelper fileHelper = event.getExistingFileHelper();
        packGenerator.addProvider(vanillaOutput -> new GlobalLootModifier(vanillaOutput, lookupProvider, MagicServerMod.MODID));

        generator.addProvider(event.includeServer(), new MMSRecipeProvider(packOutput, lookupProvider));
        // Takes an empty set of required tables and a single sub-provider whose tables are built
        // with the chest loot context parameters.
        generator.addProvider(event.includeServer(), new LootTableProvider(packOutput, Set.of(), List.of(new LootTableProvider.SubProviderEntry(MMSLootTableProvider::new, LootContextParamSets.CHEST)), lookupProvider));
        generator.addProvider(event.includeServer(), new MMSAdvancementProvider(packOutput, lookupProvider, fileHelper));
        generator.addProvider(event.includeServer(), new MMSItemTagProvider(packOutput, lookupProvider, CompletableFuture.completedFuture(null), fileHelper));


        // Item models are client data, so they are generated only when the event includes client
        // output.
        generator.addProvider(event.includeClient(), new MMSItemModelProvider(packOutput, fileHelper));
    }
}
