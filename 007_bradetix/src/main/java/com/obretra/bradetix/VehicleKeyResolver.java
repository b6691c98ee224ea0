/*
 * Derives a key for whatever the given entity is riding from configured names "vehicle$<id>" for
 * an exact entity type and "vehicle#<tag>" for an entity type tag. addEntry fills the id set and
 * tag list, and getVehicleKey checks ids first and then tags, returning prefix plus matched id, or
 * an empty string.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class VehicleKeyResolver {

    private static final String EMPTY = "";

    private final String entityPrefix = "vehicle$";

    private final String tagPrefix = "vehicle#";

    private final ObjectOpenHashSet<ResourceLocation> entityIds = new ObjectOpenHashSet<>();

    private final ReferenceArrayList<TagKey<EntityType<?>>> entityTags = new ReferenceArrayList<>();

    public void addEntry(String keyName) {
        // Both prefixes are eight characters, so one length serves both; names no longer than
        // that, unparsable ids and names with neither prefix are dropped.
        int prefix = this.entityPrefix.length();
        if (keyName.length() <= prefix) {
            return;
        }
        ResourceLocation parsed = ResourceLocation.tryParse(keyName.substring(prefix));
        if (parsed == null) {
            return;
        }
        if (keyName.startsWith(this.entityPrefix)) {
            this.entityIds.add(parsed);
        }
        if (keyName.startsWith(this.tagPrefix)) {
            TagKey<EntityType<?>> location = TagKey.create(Registries.ENTITY_TYPE, parsed);
            this.entityTags.add(location);
        }
    }

    public String getVehicleKey(LivingEntity vehicle) {
        Entity entity = vehicle.getVehicle();
        // No vehicle, or a dead one, gives the empty key.
        if (entity == null || !entity.isAlive()) {
            return EMPTY;
        }
        String entityId = matchEntityId(entity);
        if (entityId.isEmpty()) {
            return matchEntityTag(entity);
        }
        return entityId;
    }

    private String matchEntityId(Entity entity) {
        if (this.entityIds.isEmpty()) {
            return EMPTY;
        }
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        if (this.entityIds.contains(key)) {
            // The key is rebuilt from the parsed id, so a configured "vehicle$boat" matches as
            // "vehicle$minecraft:boat".
            return this.entityPrefix + key;
        }
        return EMPTY;
    }

    private String matchEntityTag(Entity entity) {
        if (this.entityTags.isEmpty()) {
            return EMPTY;
        }
        // Tags are tried in insertion order, and the first one the type belongs to wins.
        return this.entityTags.stream().filter(tag -> entity.getType().is(tag)).findFirst().map(tag -> this.tagPrefix + tag.location()).orElse("");
    }
}
