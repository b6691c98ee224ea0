// Stand-in for NeoForge's IGlobalLootModifier: a change to loot a table gives, saved by its codec.
package net.neoforged.neoforge.common.loot;

import com.mojang.serialization.MapCodec;

public interface IGlobalLootModifier {
    MapCodec<? extends IGlobalLootModifier> codec();
}
