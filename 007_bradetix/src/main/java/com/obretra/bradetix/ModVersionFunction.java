/*
 * An Expression that yields the version string of the loaded mod whose id is argument 0, or null
 * when that argument is absent or no such mod is loaded.
 */
package com.obretra.bradetix;

import net.neoforged.fml.ModList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModVersionFunction implements Expression {
    @Override // com.obretra.bradetix.Expression
    @Nullable
    public Object evaluate(@NotNull EntityContext<?> entityContext, @NotNull Expression.Arguments arguments) {
        String id = arguments.getString(entityContext, 0);
        if (id == null) {
            return null;
        }
        return ModList.get().getModContainerById(id).map(modContainer -> {
            // The mod's version object is turned into a plain string through toString.
            return modContainer.getModInfo().getVersion().toString();
        }).orElse(null);
    }

    @Override // com.obretra.bradetix.Expression
    public boolean acceptsArgument(int i) {
        return i == 1;
    }
}
