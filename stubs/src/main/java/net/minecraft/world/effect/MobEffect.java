// Stand-in for Minecraft's status effect type (haste, mining fatigue...), known by its name; its stream codec writes
// a registered effect's name and reads it back.
package net.minecraft.world.effect;

public class MobEffect {
    private static final java.util.Map<String, net.minecraft.core.Holder<MobEffect>> BY_NAME = new java.util.HashMap<>();
    public static final net.minecraft.network.codec.StreamCodec<net.minecraft.network.RegistryFriendlyByteBuf, net.minecraft.core.Holder<MobEffect>> STREAM_CODEC =
            new net.minecraft.network.codec.StreamCodec<>() {
                @Override
                public net.minecraft.core.Holder<MobEffect> decode(net.minecraft.network.RegistryFriendlyByteBuf buffer) {
                    return BY_NAME.get(buffer.readUtf());
                }

                @Override
                public void encode(net.minecraft.network.RegistryFriendlyByteBuf buffer, net.minecraft.core.Holder<MobEffect> value) {
                    buffer.writeUtf(value.value().name);
                }
            };
    private final String name;

    public MobEffect(String name) {
        this.name = name;
    }

    /** Registers an effect under its name and gives its registry holder, which the stream codec finds again by name. */
    public static net.minecraft.core.Holder<MobEffect> register(String name) {
        return BY_NAME.computeIfAbsent(name, key -> {
            net.minecraft.resources.ResourceLocation id = net.minecraft.resources.ResourceLocation.withDefaultNamespace(key);
            net.minecraft.core.registries.BuiltInRegistries.MOB_EFFECT.register(id, new MobEffect(key));
            return net.minecraft.core.registries.BuiltInRegistries.MOB_EFFECT.getHolder(id).orElseThrow();
        });
    }

    @Override
    public String toString() {
        return name;
    }
}
