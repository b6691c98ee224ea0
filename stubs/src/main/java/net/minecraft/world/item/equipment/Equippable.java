// Stand-in for the game's equippable item component (later versions): the armour model asset an item shows when worn.
package net.minecraft.world.item.equipment;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public record Equippable(Optional<ResourceLocation> assetId) {
}
