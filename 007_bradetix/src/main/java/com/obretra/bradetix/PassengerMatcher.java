/*
 * Turns configured passenger entries into a key naming what rides an entity. addEntry registers
 * each entry as either an entity type id or an entity type tag. getPassengerKey then checks the
 * first living passenger against the ids first and the tags second, and returns the matching
 * prefixed key or an empty string.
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

public class PassengerMatcher {
    private static final String EMPTY = "";

    /**
     * A set, so adding the same id twice keeps one copy; tags go in a list and are matched in
     * insertion order.
     */
    private final ObjectOpenHashSet<ResourceLocation> passengerIds = new ObjectOpenHashSet<>();

    private final ReferenceArrayList<TagKey<EntityType<?>>> passengerTags = new ReferenceArrayList<>();

    private final String idPrefix = "passenger$";

    private final String tagPrefix = "passenger#";

    public PassengerMatcher() {

    }

    /**
     * Both prefixes are ten characters, so cutting at the id prefix length also strips the tag
     * prefix. Example: "passenger#minecraft:skeletons" leaves "minecraft:skeletons" and lands in
     * passengerTags. A string that parses but has neither prefix is dropped.
     */
    public void addEntry(String k) {
        int length = this.idPrefix.length();
        if (k.length() <= length) {
            return;
        }
        ResourceLocation identifier = ResourceLocation.tryParse(k.substring(length));
        if (identifier == null) {
            return;
        }
        if (k.startsWith(this.idPrefix)) {
            this.passengerIds.add(identifier);
        }
        if (k.startsWith(this.tagPrefix)) {
            this.passengerTags.add(TagKey.create(Registries.ENTITY_TYPE, identifier));
        }
    }

    public String getPassengerKey(LivingEntity entity) {
        Entity passenger = entity.getFirstPassenger();
        // Only the first passenger counts, and a dead one gives the empty key.
        if (passenger != null && passenger.isAlive()) {
            String result = matchEntityId(passenger);
            if (result.isEmpty()) {
                result = matchEntityTag(passenger);
            }
            return result;
        }
        return EMPTY;
    }

    private String matchEntityId(Entity entity) {
        if (this.passengerIds.isEmpty()) {
            return EMPTY;
        }
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        if (this.passengerIds.contains(id)) {
            // Rebuilds the entry as it was written, e.g. "passenger$minecraft:pig".
            return this.idPrefix + id;
        }
        return EMPTY;
    }

    private String matchEntityTag(Entity entity) {
        if (this.passengerTags.isEmpty()) {
            return EMPTY;
        }
        // The first tag added that the type belongs to wins, even if later tags also match.
        return this.passengerTags.stream().filter(k -> entity.getType().is(k))
                .findFirst().map(k -> this.tagPrefix + k.location()).orElse(EMPTY);
    }
}
