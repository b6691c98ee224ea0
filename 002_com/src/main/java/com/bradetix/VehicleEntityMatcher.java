/*
 * Holds rules that name vehicle entity types either by id with the "vehicle$" prefix or by
 * entity-type tag with the "vehicle#" prefix. It maps a living entity to a key for its live
 * vehicle. getVehicleKey checks exact type ids first, then falls back to the tags in the order
 * they were added; an empty string means no live vehicle or no match.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class VehicleEntityMatcher {

    private static final String EMPTY = "";

    private final ObjectOpenHashSet<Identifier> entityIds = new ObjectOpenHashSet<>();
    private final ReferenceArrayList<TagKey<EntityType<?>>> tags = new ReferenceArrayList<>();
    private final String vehiclePrefix = "vehicle$";
    private final String tagPrefix = "vehicle#";

    public void addRule(String rule) {
        // Both prefixes are eight characters long, so one index strips either. A rule with nothing
        // after the prefix, an id that fails to parse, or neither prefix adds nothing.
        int idx = vehiclePrefix.length();
        if (rule.length() <= idx) {
            return;
        }
        final Identifier id = Identifier.tryParse(rule.substring(idx));
        if (id != null) {
            if (rule.startsWith(vehiclePrefix)) {
                entityIds.add(id);
            }
            if (rule.startsWith(tagPrefix)) {
                TagKey<EntityType<?>> tagKey = TagKey.create(Registries.ENTITY_TYPE, id);
                tags.add(tagKey);
            }
        }
    }

    private String getEntityTypeKey(final Entity entity) {
        if (entityIds.isEmpty()) {
            return EMPTY;
        }
        Identifier typeKey = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        // The key repeats the rule's form: "vehicle$" followed by the entity type's registry id.
        return entityIds.contains(typeKey) ? (vehiclePrefix + typeKey) : EMPTY;
    }

    private String getTagKey(final Entity entity) {
        if (tags.isEmpty()) {
            return EMPTY;
        }
        // Only the first matching tag is used, so earlier rules win when several tags apply.
        return tags.stream()
                .filter(tag -> entity.getType().builtInRegistryHolder().is(tag))
                .findFirst()
                .map(tag -> tagPrefix + tag.location())
                .orElse(EMPTY);
    }

    public String getVehicleKey(final LivingEntity livingEntity) {
        final Entity vehicle = livingEntity.getVehicle();
        if (vehicle != null && vehicle.isAlive()) {
            String key = getEntityTypeKey(vehicle);
            return key.isEmpty() ? getTagKey(vehicle) : key;
        }
        return EMPTY;
    }
}
