// Stand-in for Patchouli's book item: a stack of it carries the id of the book it opens.
package vazkii.patchouli.common.item;

import com.mojang.serialization.Codec;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemModBook extends Item {
    public static final ItemModBook BOOK = BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("patchouli", "book"), new ItemModBook());
    public static final DataComponentType<ResourceLocation> BOOK_ID = BuiltInRegistries.DATA_COMPONENT_TYPE.register(
            ResourceLocation.fromNamespaceAndPath("patchouli", "book"), DataComponentType.<ResourceLocation>builder().persistent(new Codec<>() {
            }).build());

    public ItemModBook() {
        super(new Item.Properties().stacksTo(1));
    }

    public static ItemStack forBook(ResourceLocation book) {
        ItemStack stack = new ItemStack(BOOK);
        stack.set(BOOK_ID, book);
        return stack;
    }
}
