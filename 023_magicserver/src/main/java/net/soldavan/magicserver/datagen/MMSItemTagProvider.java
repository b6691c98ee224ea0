/*
 * Item tag data generator under the mod's namespace; its one entry puts the launcher into a
 * vanilla tag rather than a tag of its own.
 */
package net.soldavan.magicserver.datagen;

import java.util.concurrent.CompletableFuture;

import net.soldavan.magicserver.MagicServerMod;
import net.soldavan.magicserver.item.MMSItemRegistry;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * 物品标签：烟花发射器可附魔弩的附魔（多重射击、快速装填）
 */
public class MMSItemTagProvider extends ItemTagsProvider {
    public MMSItemTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
            CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, ExistingFileHelper existingFileHelper) {
        // Block tags are passed through because ItemTagsProvider can copy block tags into item
        // tags; addTags copies none.
        super(output, lookupProvider, blockTags, MagicServerMod.MODID, existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // get() resolves the item at generation time, so the item registry must be filled before
        // data generation reaches this provider.
        tag(ItemTags.CROSSBOW_ENCHANTABLE).add(MMSItemRegistry.CHRISTMAS_FIREWORK_LAUNCHER.get());
    }
}
