// Stand-in for the game's context key (later versions): a named key for a value kept with something else.
package net.minecraft.util.context;

import net.minecraft.resources.ResourceLocation;

public record ContextKey<T>(ResourceLocation name) {
}
