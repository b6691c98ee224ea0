// Stand-in for Twilight Forest's biome restrictions: whether an entity may safely be in a biome (no biome is
// restricted here).
package twilightforest.util;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;

public class Restriction {
    public static boolean isBiomeSafeFor(Biome biome, Entity entity) {
        return true;
    }
}
