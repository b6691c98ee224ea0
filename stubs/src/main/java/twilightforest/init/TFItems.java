// Stand-in for Twilight Forest's items: the one the code names, registered under its id.
package twilightforest.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class TFItems {
    public static final Item FIERY_SWORD = BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("twilightforest", "fiery_sword"), new Item(1024));
}
