package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Maps each equipment slot to item ids ("slot$id") and item tags ("slot#tag") read from config
 * entries, and names the animation for what an entity wears in a slot.
 */
public class ConfigStorage {
    /**
     * The lazy first group splits at the first '$' (or '#'): "head$a$b" gives slot "head" and id "a$b".
     */
    private static final Pattern ID_PATTERN = Pattern.compile("^(.+?)\\$(.*?)$");
    private static final Pattern TAG_PATTERN = Pattern.compile("^(.+?)#(.*?)$");
    private static final String EMPTY = "";

    private final Reference2ReferenceOpenHashMap<EquipmentSlot, ObjectOpenHashSet<ResourceLocation>> idsBySlot = new Reference2ReferenceOpenHashMap<>();
    private final Reference2ReferenceOpenHashMap<EquipmentSlot, ReferenceArrayList<TagKey<Item>>> tagsBySlot = new Reference2ReferenceOpenHashMap<>();

    /**
     * Entries with an unknown slot or an unparseable id are ignored.
     */
    public void dispatch(String entry) {
        Matcher idMatcher = ID_PATTERN.matcher(entry);
        if (idMatcher.find()) {
            EquipmentSlot slot = EnumLookup.findEquipmentSlot(idMatcher.group(1)).orElse(null);
            ResourceLocation id = ResourceLocation.tryParse(idMatcher.group(2));
            if (slot == null || id == null) {
                return;
            }
            this.idsBySlot.computeIfAbsent(slot, k -> new ObjectOpenHashSet<>()).add(id);
        }
        Matcher tagMatcher = TAG_PATTERN.matcher(entry);
        if (tagMatcher.find()) {
            EquipmentSlot slot = EnumLookup.findEquipmentSlot(tagMatcher.group(1)).orElse(null);
            ResourceLocation id = ResourceLocation.tryParse(tagMatcher.group(2));
            if (slot == null || id == null) {
                return;
            }
            this.tagsBySlot.computeIfAbsent(slot, k -> new ReferenceArrayList<>()).add(TagKey.create(Registries.ITEM, id));
        }
    }

    /**
     * An exact item id wins over any tag; empty when the slot is empty or nothing matches.
     */
    public String getAnimationName(LivingEntity entity, EquipmentSlot slot) {
        ItemStack stack = entity.getItemBySlot(slot);
        if (stack.isEmpty()) {
            return EMPTY;
        }
        ObjectOpenHashSet<ResourceLocation> ids = this.idsBySlot.get(slot);
        if (ids != null) {
            ResourceLocation key = BuiltInRegistries.ITEM.getKey(stack.getItem());
            if (ids.contains(key)) {
                return slot.getName() + "$" + key;
            }
        }
        ReferenceArrayList<TagKey<Item>> tags = this.tagsBySlot.get(slot);
        if (tags == null) {
            return EMPTY;
        }
        // Tags are tested in the order they were added; the first match wins.
        return tags.stream().filter(stack::is).findFirst().map(tag -> slot.getName() + "#" + tag.location()).orElse(EMPTY);
    }
}
