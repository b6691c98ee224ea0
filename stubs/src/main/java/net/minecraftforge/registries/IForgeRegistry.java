// Stand-in for Forge's registry of one kind of game object: its tag manager.
package net.minecraftforge.registries;

import net.minecraftforge.registries.tags.ITagManager;

public interface IForgeRegistry<V> {
    ITagManager<V> tags();
}
