// Stand-in for Minecraft's entity type: the id and description id of a kind of entity.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;

public class EntityType<T extends Entity> {
    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = new EntityType<>("player");
    public static final EntityType<net.minecraft.world.entity.animal.Parrot> PARROT = new EntityType<>("parrot");
    private final ResourceLocation id;
    private final net.minecraft.core.Holder.Reference<EntityType<?>> holder = new net.minecraft.core.Holder.Reference<>(this);

    public EntityType(String path) {
        this.id = ResourceLocation.withDefaultNamespace(path);
        this.holder.bindKey(new net.minecraft.resources.ResourceKey<>(ResourceLocation.withDefaultNamespace("entity_type"), id));
    }

    public net.minecraft.core.Holder.Reference<EntityType<?>> builtInRegistryHolder() {
        return holder;
    }

    public boolean is(net.minecraft.tags.TagKey<EntityType<?>> tag) {
        return holder.is(tag);
    }

    public String getDescriptionId() {
        return id.toLanguageKey("entity");
    }

    @Override
    public String toString() {
        return id.toString();
    }

    /**
     * Only player and parrot are known in this stub, so any other id gives empty, while the game
     * looks the id up among all its registered entity types.
     */
    public static java.util.Optional<EntityType<?>> byString(String key) {
        ResourceLocation location = ResourceLocation.tryParse(key);
        if (location == null) {
            return java.util.Optional.empty();
        }
        if (location.equals(PLAYER.id)) {
            return java.util.Optional.of(PLAYER);
        }
        return location.equals(PARROT.id) ? java.util.Optional.of(PARROT) : java.util.Optional.empty();
    }

    // SRG names (Forge 1.20): byString, PARROT
    public static java.util.Optional<EntityType<?>> m_20632_(String key) {
        return byString(key);
    }

    public static final EntityType<net.minecraft.world.entity.animal.Parrot> f_20508_ = PARROT;
}
