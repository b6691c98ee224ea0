// Stand-in for Minecraft's DataComponents: the item stack components the code sets, registered under their ids.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.Fireworks;
import net.minecraft.world.item.component.Unbreakable;

public class DataComponents {
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name");
    public static final DataComponentType<Unbreakable> UNBREAKABLE = register("unbreakable");
    public static final DataComponentType<net.minecraft.world.item.equipment.Equippable> EQUIPPABLE = register("equippable");
    public static final DataComponentType<Fireworks> FIREWORKS = register("fireworks");
    public static final DataComponentType<net.minecraft.world.item.alchemy.PotionContents> POTION_CONTENTS = register("potion_contents");
    public static final DataComponentType<java.util.List<net.minecraft.world.item.ItemStack>> CHARGED_PROJECTILES = register("charged_projectiles");

    /**
     * In this stub, every component shares an empty anonymous codec instead of the component's own
     * codec as in the game.
     */
    private static <T> DataComponentType<T> register(String name) {
        return BuiltInRegistries.DATA_COMPONENT_TYPE.register(ResourceLocation.withDefaultNamespace(name),
                DataComponentType.<T>builder().persistent(new Codec<>() {
                }).build());
    }
}
