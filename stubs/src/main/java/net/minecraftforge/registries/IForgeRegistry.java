// Stand-in for Forge's registry of one kind of game object: its tag manager, and the ids of its values.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.tags.ITagManager;

public interface IForgeRegistry<V> {
    ITagManager<V> tags();

    /** The id of a value; a registry whose values are not loaded here (the data-driven biomes) names none. */
    default ResourceLocation getKey(V value) {
        return null;
    }
}
