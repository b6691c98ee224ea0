package net.soldavan.magicserver.recipe;

import net.soldavan.magicserver.MagicServerMod;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * 缔造者祭坛配方注册表
 */
public class AetherRecipeRegistry {
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(Registries.RECIPE_TYPE, MagicServerMod.MODID);
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(Registries.RECIPE_SERIALIZER, MagicServerMod.MODID);

    // 祭坛充能
    public static final DeferredHolder<RecipeType<?>, RecipeType<AetherAltarChargeRecipe>> ALTAR_CHARGE = RECIPE_TYPES.register("altar_charge",
            () -> RecipeType.simple(ResourceLocation.fromNamespaceAndPath(MagicServerMod.MODID, "altar_charge")));
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<AetherAltarChargeRecipe>> ALTAR_CHARGE_SERIALIZER = RECIPE_SERIALIZERS.register("altar_charge",
            () -> new RecipeSerializer<AetherAltarChargeRecipe>() {
            });

    public static void register(IEventBus eventBus) {
        RECIPE_TYPES.register(eventBus);
        RECIPE_SERIALIZERS.register(eventBus);
    }
}
