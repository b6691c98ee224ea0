/*
 * Builds per-slot lists of item ids and item tags from text entries, then answers which key a
 * player's equipped item earns. parseEntry files "slot$id" entries under item ids and "slot#id"
 * entries under tags, and drops entries whose slot name or id is rejected. getEquippedKey checks
 * the stack in a slot against the item list first and the tag list second. It returns "slot$id",
 * "slot#tag" or the empty string when nothing matches.
 */
package com.obretra.bradetix;

import com.bradetix.ItemStackUtil;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.tags.ITagManager;

import org.jetbrains.annotations.Nullable;

public class EquipmentModelRegistry {
    /**
     * The lazy first group stops at the first '$' and the second group takes the rest. For
     * example, "a$b$c" splits into "a" and "b$c".
     */
    private static final Pattern ITEM_PATTERN = Pattern.compile("^(.+?)\\$(.*?)$");
    private static final Pattern TAG_PATTERN = Pattern.compile("^(.+?)#(.*?)$");
    private static final String EMPTY = "";

    private final Map<EquipmentSlot, List<ResourceLocation>> itemsBySlot = Maps.newHashMap();
    private final Map<EquipmentSlot, List<TagKey<Item>>> tagsBySlot = Maps.newHashMap();

    public void parseEntry(String entry) {
        Matcher itemMatcher = EquipmentModelRegistry.ITEM_PATTERN.matcher(entry);
        // Any entry containing a '$' after its first character is handled as an item entry and
        // never tried as a tag. For example, "x#y$z" gets the slot "x#y", which is unknown, so the
        // entry is dropped.
        if (itemMatcher.find()) {
            EquipmentSlot slot = EquipmentModelRegistry.findSlot(itemMatcher.group(1));
            if (slot == null) {
                return;
            }
            String id = itemMatcher.group(2);
            if (!ResourceLocation.m_135830_(id)) {
                return;
            }
            ResourceLocation location = new ResourceLocation(id);
            // Each slot's list grows by appending, with no deduplication, so repeated entries are
            // stored twice.
            if (this.itemsBySlot.containsKey(slot)) {
                this.itemsBySlot.get(slot).add(location);
            } else {
                this.itemsBySlot.put(slot, Lists.newArrayList(location));
            }
            return;
        }
        Matcher tagMatcher = EquipmentModelRegistry.TAG_PATTERN.matcher(entry);
        if (tagMatcher.find()) {
            EquipmentSlot slot = EquipmentModelRegistry.findSlot(tagMatcher.group(1));
            if (slot == null) {
                return;
            }
            String id = tagMatcher.group(2);
            if (!ResourceLocation.m_135830_(id)) {
                return;
            }
            // Tag entries need the item registry's tag manager. If that manager is missing, the
            // entry is skipped, not kept for later.
            ITagManager<Item> manager = ForgeRegistries.ITEMS.tags();
            if (manager == null) {
                return;
            }
            TagKey<Item> key = manager.createTagKey(new ResourceLocation(id));
            if (this.tagsBySlot.containsKey(slot)) {
                this.tagsBySlot.get(slot).add(key);
            } else {
                this.tagsBySlot.put(slot, Lists.newArrayList(key));
            }
        }
    }

    public String getEquippedKey(Player player, EquipmentSlot slot) {
        if (ItemStackUtil.getEquippedStack(player, slot).m_41619_()) {
            return EquipmentModelRegistry.EMPTY;
        }
        // Item ids take priority, so tags are consulted only when no listed item id matched.
        String itemKey = getItemKey(player, slot);
        if (itemKey.isEmpty()) {
            return getTagKey(player, slot);
        }
        return itemKey;
    }

    private String getItemKey(Player player, EquipmentSlot slot) {
        if (itemsBySlot.isEmpty()) {
            return EquipmentModelRegistry.EMPTY;
        }
        if (!itemsBySlot.containsKey(slot) || itemsBySlot.get(slot).isEmpty()) {
            return EquipmentModelRegistry.EMPTY;
        }
        List<ResourceLocation> matchedItems = itemsBySlot.get(slot);
        ItemStack stack = ItemStackUtil.getEquippedStack(player, slot);
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (key == null) {
            return EquipmentModelRegistry.EMPTY;
        }
        // The comparison is against the registry id as a ResourceLocation. An entry written
        // "slot$stone" was stored as minecraft:stone, so it matches, and the key is returned with
        // the namespaced id.
        if (matchedItems.contains(key)) {
            return slot.m_20751_() + "$" + key;
        }
        return EquipmentModelRegistry.EMPTY;
    }

    private String getTagKey(Player player, EquipmentSlot slot) {
        if (tagsBySlot.isEmpty()) {
            return EquipmentModelRegistry.EMPTY;
        }
        if (!tagsBySlot.containsKey(slot) || tagsBySlot.get(slot).isEmpty()) {
            return EquipmentModelRegistry.EMPTY;
        }
        List<TagKey<Item>> matchedTags = tagsBySlot.get(slot);
        ItemStack stack = ItemStackUtil.getEquippedStack(player, slot);
        if (ForgeRegistries.ITEMS.tags() == null) {
            return EquipmentModelRegistry.EMPTY;
        }
        // The first tag in parse order that the stack passes wins. Its f_203868_ value follows the
        // slot text and '#'.
        return matchedTags.stream().filter(stack::m_204117_).findFirst()
            .map(key -> slot.m_20751_() + "#" + key.f_203868_())
            .orElse(EquipmentModelRegistry.EMPTY);
    }

    @Nullable
    public static EquipmentSlot findSlot(String name) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20751_().equals(name)) return slot;
        }
        return null;
    }
}
