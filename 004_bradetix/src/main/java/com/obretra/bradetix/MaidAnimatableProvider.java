/*
 * Supplies a MaidGeoEntity for an EntityMaid and builds it on the first getAnimatable call; the
 * static field registers this provider type under "tlm_maid_animatable".
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.jetbrains.annotations.NotNull;

@Environment(EnvType.CLIENT)
public class MaidAnimatableProvider implements Animatable<MaidGeoEntity> {
    public static NamedType<MaidGeoEntity> maidAnimatableType = ProviderRegistry.getOrCreate("tlm_maid_animatable", MaidGeoEntity.class, MaidAnimatableProvider.class);

    // 懒加载实例
    private MaidGeoEntity animatable;
    private EntityMaid maid;

    public MaidAnimatableProvider(EntityMaid maid) {
        this.maid = maid;
    }

    @Override
    @NotNull
    public Optional<MaidGeoEntity> getAnimatable() {
        if (this.animatable == null) {
            this.animatable = new MaidGeoEntity(this.maid, true);
            // The maid reference is dropped once the wrapper exists, so later calls return the
            // same instance and never rebuild it.
            this.maid = null;
        }
        return Optional.of(this.animatable);
    }
}
