// Stand-in for Minecraft's PotionContents: the effects a potion (or tipped arrow) item carries.
package net.minecraft.world.item.alchemy;

import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;

public record PotionContents(List<MobEffectInstance> customEffects) {
    public static final PotionContents EMPTY = new PotionContents(List.of());

    public Iterable<MobEffectInstance> getAllEffects() {
        return customEffects;
    }
}
