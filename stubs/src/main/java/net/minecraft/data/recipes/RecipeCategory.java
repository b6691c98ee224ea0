// Stand-in for Minecraft's RecipeCategory: the recipe book tab, and the folder of recipe advancements.
package net.minecraft.data.recipes;

import java.util.Locale;

public enum RecipeCategory {
    TOOLS,
    MISC;

    public String getFolderName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
