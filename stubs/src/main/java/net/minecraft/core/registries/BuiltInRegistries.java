// Stand-in for Minecraft's BuiltInRegistries: the game's fixed registries ("minecraft:air" the default id of items and
// blocks), and REGISTRY, the registry of registries that the loader posts a registration event for.
package net.minecraft.core.registries;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new Registry<>(ResourceLocation.withDefaultNamespace("root"));
    public static final Registry<Item> ITEM = register(Registries.ITEM, new Registry<>(ResourceLocation.withDefaultNamespace("air")));
    /**
     * Unlike the game, where the particle type registry has no default, this stub gives unknown
     * particle types the id minecraft:air.
     */
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = register(Registries.PARTICLE_TYPE, new Registry<>(ResourceLocation.withDefaultNamespace("air")));
    public static final Registry<net.minecraft.world.entity.EntityType<?>> ENTITY_TYPE = register(Registries.ENTITY_TYPE, new Registry<>(ResourceLocation.withDefaultNamespace("pig")));
    public static final Registry<net.minecraft.world.effect.MobEffect> MOB_EFFECT = register(Registries.MOB_EFFECT, new Registry<>(null));
    public static final Registry<net.minecraft.sounds.SoundEvent> SOUND_EVENT = register(Registries.SOUND_EVENT, new Registry<>(null));
    public static final Registry<Block> BLOCK = register(Registries.BLOCK, new Registry<>(ResourceLocation.withDefaultNamespace("air")));
    public static final Registry<CriterionTrigger<?>> TRIGGER_TYPES = register(Registries.TRIGGER_TYPE, new Registry<>(null));
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = register(Registries.DATA_COMPONENT_TYPE, new Registry<>(null));
    public static final Registry<DataComponentType<?>> ENCHANTMENT_EFFECT_COMPONENT_TYPE = register(Registries.ENCHANTMENT_EFFECT_COMPONENT_TYPE, new Registry<>(null));
    public static final Registry<RecipeType<?>> RECIPE_TYPE = register(Registries.RECIPE_TYPE, new Registry<>(null));
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = register(Registries.RECIPE_SERIALIZER, new Registry<>(null));
    public static final Registry<net.minecraft.commands.synchronization.ArgumentTypeInfo<?, ?>> COMMAND_ARGUMENT_TYPE = register(Registries.COMMAND_ARGUMENT_TYPE, new Registry<>(null));

    static {
        // Only these two entity types are registered here, while the game fills every built-in
        // registry with all of its entries.
        ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace("player"), net.minecraft.world.entity.EntityType.PLAYER);
        ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace("parrot"), net.minecraft.world.entity.EntityType.PARROT);
    }

    private BuiltInRegistries() {
    }

    /** Adds a registry to REGISTRY under its key (mods with registries of their own call this too). */
    public static <T> Registry<T> register(ResourceKey<? extends Registry<T>> key, Registry<T> registry) {
        return REGISTRY.register(key.location(), registry);
    }
}
