/*
 * Molang function taking one mod id and returning that mod's version as a string from Forge's
 * ModList. It returns null for a null id or for an id with no loaded mod container.
 */
package com.obretra.bradetix;

import net.minecraftforge.common.util.MavenVersionStringHelper;
import net.minecraftforge.fml.ModList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModVersionFunction implements MolangFunction {

    @Override
    @Nullable
    public Object evaluate(@NotNull ContextHolder<?> ctx, @NotNull Arguments args) {
        String modId = args.getString(ctx, 0);
        if (modId == null) {
            return null;
        }
        return ModList.get().getModContainerById(modId).map(mod ->
                MavenVersionStringHelper.artifactVersionToString(mod.getModInfo().getVersion())
        ).orElse(null);
    }

    @Override
    public boolean acceptsArgumentCount(int count) {
        return count == 1;
    }

}
