// Stand-in for Minecraft's RecipeSerializer: how a kind of recipe is saved and sent; its registry id is the "type" of
// the recipe's data file. The built-in shapeless one only names its kind: no crafting recipe is sent to a client here.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
    RecipeSerializer<ShapelessRecipe> SHAPELESS_RECIPE = BuiltInRegistries.RECIPE_SERIALIZER.register(
            ResourceLocation.withDefaultNamespace("crafting_shapeless"), new RecipeSerializer<ShapelessRecipe>() {
                @Override
                public MapCodec<ShapelessRecipe> codec() {
                    return MapCodec.of(ShapelessRecipe.class);
                }

                @Override
                public StreamCodec<RegistryFriendlyByteBuf, ShapelessRecipe> streamCodec() {
                    throw new UnsupportedOperationException("crafting recipes are not sent to clients here");
                }
            });

    MapCodec<T> codec();

    StreamCodec<RegistryFriendlyByteBuf, T> streamCodec();
}
