// Stand-in for Minecraft's item: a kind of item with its properties (stack size, maximum damage) and
// its registry holder (tags).
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public class Item {
    private final Holder.Reference<Item> holder = new Holder.Reference<>(this);
    private final Properties properties;
    private String descriptionId = "item.minecraft.unknown";

    public Item(Properties properties) {
        this.properties = properties;
    }

    public Item(int maxDamage) {
        this(new Properties().durability(maxDamage));
    }

    public Holder.Reference<Item> builtInRegistryHolder() {
        return holder;
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public void setDescriptionId(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public int getMaxStackSize() {
        return properties.maxStackSize;
    }

    public int getMaxDamage() {
        return properties.durability;
    }

    public static class Properties {
        int maxStackSize = 64;
        int durability;

        public Properties stacksTo(int size) {
            this.maxStackSize = size;
            return this;
        }

        public Properties durability(int durability) {
            this.durability = durability;
            this.maxStackSize = 1;
            return this;
        }
    }
}
