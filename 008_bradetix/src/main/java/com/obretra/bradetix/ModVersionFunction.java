/*
 * Expression taking exactly one argument, a mod id, and returning that mod's friendly version
 * string from the Fabric loader.
 */
package com.obretra.bradetix;

import net.fabricmc.loader.api.FabricLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModVersionFunction implements Expression {

    @Override
    @Nullable
    public Object evaluate(@NotNull EntityContext<?> evaluator, @NotNull Arguments ctx) {
        String modId = ctx.getString(evaluator, 0);
        // Both a null id and an id with no loaded mod container give null.
        if (modId == null) {
            return null;
        }
        return FabricLoader.getInstance().getModContainer(modId)
                .map(modContainer -> modContainer.getMetadata().getVersion().getFriendlyString())
                .orElse(null);
    }

    @Override
    public boolean acceptsArgument(int argCount) {
        return argCount == 1;
    }
}
