/*
 * Expression function that takes a mod id as its first argument and returns that mod's version
 * string from the loaded mod list. It returns null when the argument is missing or no mod with
 * that id is loaded.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModVersionFunction implements ExpressionFunction {

    @Override
    @Nullable
    public Object evaluate(@NotNull ArgumentList<?> arguments, @NotNull ExpressionFunction.Arguments helper) {
        // 获取第一个参数
        String id = helper.getString(arguments, 0);

        if (id == null) {
            return null;
        } else {
            // 调用ModList.get()获取ModList
            ModList modList = ModList.get();

            // 获取相应id的ModContainer
            Optional<? extends ModContainer> modContainer = modList.getModContainerById(id);

            // Converts the mod's version object to text; an unknown id yields an empty Optional
            // and therefore null.
            return modContainer.map(container -> container.getModInfo().getVersion().toString()).orElse(null);
        }
    }

    @Override
    public boolean isTruthy(int i) {
        // Reports true only for the value 1.
        return i == 1;
    }
}
