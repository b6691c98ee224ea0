// Stand-in for NeoForge's own registries: the global loot modifier codecs (NeoForge's "add_table" among them) and the
// data attachment types mods register.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.loot.AddTableLootModifier;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;

public class NeoForgeRegistries {
    public static final Registry<MapCodec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
            BuiltInRegistries.register(Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, new Registry<>(null));

    public static final Registry<AttachmentType<?>> ATTACHMENT_TYPES =
            BuiltInRegistries.register(Keys.ATTACHMENT_TYPES, new Registry<>(null));

    static {
        // This stub registers the add_table codec when the class loads, while NeoForge adds it
        // through its own deferred registration.
        GLOBAL_LOOT_MODIFIER_SERIALIZERS.register(ResourceLocation.fromNamespaceAndPath("neoforge", "add_table"), AddTableLootModifier.CODEC);
    }

    public static final class Keys {
        public static final ResourceKey<Registry<MapCodec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
                ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("neoforge", "global_loot_modifier_serializers"));
        public static final ResourceKey<Registry<AttachmentType<?>>> ATTACHMENT_TYPES =
                ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("neoforge", "attachment_types"));
    }
}
