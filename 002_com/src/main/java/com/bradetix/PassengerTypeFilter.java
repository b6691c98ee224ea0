/*
 * Matches a living entity's first passenger against configured entity ids and entity tags and
 * returns a prefixed name for the match. addEntry fills the two collections, and
 * resolvePassengerName tries ids before tags. It returns the no-match constant when nothing
 * matches or there is no live passenger.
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

public class PassengerTypeFilter {
    private static final String PASSENGER_PREFIX_EMPTY = "";

    private final ObjectOpenHashSet<Identifier> entityIds = new ObjectOpenHashSet<>();
    private final ReferenceArrayList<TagKey<EntityType<?>>> entityTags = new ReferenceArrayList<>();

    private final String idPrefix = "passenger$";
    private final String tagPrefix = "passenger#";

    public void addEntry(String entry) {
        // Both prefixes are ten characters long, so one length strips either of them. For example,
        // passenger$minecraft:pig yields the id minecraft:pig, and an entry with neither prefix is
        // parsed but then dropped.
        int length = idPrefix.length();
        if (entry.length() <= length) return;
        var id = Identifier.tryParse(entry.substring(length));
        if (id != null) {
            if (entry.startsWith(idPrefix)) {
                entityIds.add(id);
            }
            if (entry.startsWith(tagPrefix)) {
                var tag = TagKey.create(Registries.ENTITY_TYPE, id);
                entityTags.add(tag);
            }
        }
    }

    public String resolvePassengerName(LivingEntity player) {
        Entity passenger = player.getFirstPassenger();
        if (passenger == null || !passenger.isAlive()) {
            return PASSENGER_PREFIX_EMPTY;
        }
        String passengerName = matchById(passenger);
        // Tag matching runs only when the id lookup returned the no-match constant, so an id match
        // always takes priority.
        if (passengerName.isEmpty()) {
            return matchByTag(passenger); // 优先id匹配
        }
        return passengerName;
    }

    private String matchById(Entity passenger) {
        if (entityIds.isEmpty()) return PASSENGER_PREFIX_EMPTY;
        var id = BuiltInRegistries.ENTITY_TYPE.getKey(passenger.getType());
        if (entityIds.contains(id)) {
            // Returns, for example, passenger$minecraft:pig, so callers can tell an id match from
            // a tag match by its prefix.
            return idPrefix + id;
        }
        return PASSENGER_PREFIX_EMPTY;
    }

    private String matchByTag(Entity passenger) {
        if (entityTags.isEmpty()) return PASSENGER_PREFIX_EMPTY;
        // Tags are checked in the order they were added, and the first one the passenger's type
        // belongs to wins.
        return entityTags.stream()
                .filter(tag -> passenger.getType().builtInRegistryHolder().is(tag))
                .findFirst()
                .map(tag -> tagPrefix + tag.location())
                .orElse(PASSENGER_PREFIX_EMPTY);
    }

}
