/*
 * Registers the altar charge recipe type and its serializer through two deferred registers, both
 * named "altar_charge". The serializer holds two codecs for the same record, a map codec for
 * recipe JSON and a stream codec for network sync; the recipe points back to both holders from
 * getType and getSerializer. register must run with the mod event bus before either holder's get()
 * works.
 */
package net.soldavan.magicserver.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.soldavan.magicserver.MagicServerMod;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * 缔造者祭坛配方注册表
 */
public class AetherRecipeRegistry {
    /**
     * Types and serializers are separate registries, so each needs its own deferred register.
     */
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(Registries.RECIPE_TYPE, MagicServerMod.MODID);
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(Registries.RECIPE_SERIALIZER, MagicServerMod.MODID);

    // 祭坛充能
    public static final DeferredHolder<RecipeType<?>, RecipeType<AetherAltarChargeRecipe>> ALTAR_CHARGE = RECIPE_TYPES.register("altar_charge",
            () -> RecipeType.simple(ResourceLocation.fromNamespaceAndPath(MagicServerMod.MODID, "altar_charge")));
    /**
     * The serializer is an anonymous class made inside the supplier, so its two codecs are built
     * once per registration.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<AetherAltarChargeRecipe>> ALTAR_CHARGE_SERIALIZER = RECIPE_SERIALIZERS.register("altar_charge",
            () -> new RecipeSerializer<AetherAltarChargeRecipe>() {
                // group may be left out and defaults to ""; ingredient must be present and
                // non-empty; duration is required, so {"ingredient": …, "duration": 200} decodes
                // with group "" and duration 200.
                private final MapCodec<AetherAltarChargeRecipe> codec = RecordCodecBuilder.mapCodec(inst -> inst.group(
                        Codec.STRING.optionalFieldOf("group", "").forGetter(AetherAltarChargeRecipe::group),
                        Ingredient.CODEC_NONEMPTY.fieldOf("ingredient").forGetter(AetherAltarChargeRecipe::ingredient),
                        Codec.INT.fieldOf("duration").forGetter(AetherAltarChargeRecipe::duration)
                ).apply(inst, AetherAltarChargeRecipe::new));
                // Fields go on the wire in this order and are read back in the same order;
                // duration is a VarInt, so values 0 to 127 take one byte.
                private final StreamCodec<RegistryFriendlyByteBuf, AetherAltarChargeRecipe> streamCodec = StreamCodec.composite(
                        ByteBufCodecs.STRING_UTF8, AetherAltarChargeRecipe::group,
                        Ingredient.CONTENTS_STREAM_CODEC, AetherAltarChargeRecipe::ingredient,
                        ByteBufCodecs.VAR_INT, AetherAltarChargeRecipe::duration,
                        AetherAltarChargeRecipe::new);

                @Override
                public MapCodec<AetherAltarChargeRecipe> codec() {
                    return codec;
                }

                @Override
                public StreamCodec<RegistryFriendlyByteBuf, AetherAltarChargeRecipe> streamCodec() {
                    return streamCodec;
                }
            });

    /**
     * Both registers must be attached; leaving one out leaves either the type or the serializer
     * unresolved.
     */
    public static void register(IEventBus eventBus) {
        RECIPE_TYPES.register(eventBus);
        RECIPE_SERIALIZERS.register(eventBus);
    }
}
