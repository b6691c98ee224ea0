// Stand-in for the game's equippable item component (later versions): the equipment asset an item shows when worn.
package net.minecraft.world.item.equipment;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public record Equippable(Optional<ResourceKey<?>> assetId) {
}
