/*
 * Data generator for item models under the mod's namespace; registerModels emits one flat
 * generated model for the Christmas firework launcher.
 */
package net.soldavan.magicserver.datagen;

import net.soldavan.magicserver.MagicServerMod;
import net.soldavan.magicserver.item.MMSItemRegistry;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * 物品模型
 */
public class MMSItemModelProvider extends ItemModelProvider {
    public MMSItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, MagicServerMod.MODID, existingFileHelper);
    }

    @Override
    protected void registerModels() {
        // basicItem looks for a texture under item/ named after the item's registry path.
        basicItem(MMSItemRegistry.CHRISTMAS_FIREWORK_LAUNCHER.get());
    }
}
