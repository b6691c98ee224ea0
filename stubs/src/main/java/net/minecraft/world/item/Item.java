// Stand-in for Minecraft's item: a kind of item with its properties.
package net.minecraft.world.item;

public class Item {
    private final Properties properties;
    private String descriptionId = "item.minecraft.unknown";

    public Item(Properties properties) {
        this.properties = properties;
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
