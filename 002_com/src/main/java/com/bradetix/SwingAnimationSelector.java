/*
 * Matches the item a living entity holds in one hand against setting strings and returns the
 * matching setting key, or an empty string. The constructor fixes three prefixes from one hand's
 * name. parseEntry is called once per setting and sorts each entry into exact item ids, item tags
 * or use animations. resolveKey is then queried per entity and tries item id, then tag, then use
 * animation, returning the first non-empty key.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;

import org.apache.commons.lang3.StringUtils;

public class SwingAnimationSelector {
    private static final String EMPTY = "";
    private final int prefixLength;
    private final String idPrefix;
    private final String tagPrefix;
    private final String animationPrefix;
    private final ObjectOpenHashSet<Identifier> itemIds = new ObjectOpenHashSet<>();
    private final ReferenceArrayList<TagKey<Item>> itemTags = new ReferenceArrayList<>();
    private final ObjectOpenHashSet<ItemUseAnimation> useAnimations = new ObjectOpenHashSet<>();
    private final ObjectOpenHashSet<String> rawKeys = new ObjectOpenHashSet<>();

    public SwingAnimationSelector(InteractionHand hand) {
        this(hand, "swing", "swing_offhand");
    }

    /** The settings named "NAME$item", "NAME#tag" and "NAME:use_animation" of one hand's name. */
    protected SwingAnimationSelector(InteractionHand hand, String mainHandName, String offHandName) {
        // Any hand other than MAIN_HAND takes offHandName. Each of the three prefixes is the name
        // plus one character, so one prefixLength fits all of them.
        String name = hand == InteractionHand.MAIN_HAND ? mainHandName : offHandName;
        this.idPrefix = name + "$";
        this.tagPrefix = name + "#";
        this.animationPrefix = name + ":";
        this.prefixLength = this.idPrefix.length();
    }

    public void parseEntry(String setting) {
        // Settings no longer than the prefix have nothing after it and are dropped. value is cut
        // at prefixLength before the matching prefix is known, which works because all the
        // prefixes share that length.
        if (setting.length() <= this.prefixLength) return;
        String value = setting.substring(this.prefixLength);
        var id = Identifier.tryParse(value);
        if (id != null) {
            // Example with name swing: "swing$minecraft:stick" gives value "minecraft:stick" and
            // stores that id. A setting that starts with none of the three prefixes is ignored.
            if (setting.startsWith(this.idPrefix)) {
                this.itemIds.add(id);
            }
            if (setting.startsWith(this.tagPrefix)) {
                var tagKey = TagKey.create(Registries.ITEM, id);
                this.itemTags.add(tagKey);
            }
        }
        if (setting.startsWith(this.animationPrefix)) {
            // The none animation is never recorded, so it can never match. Otherwise the whole
            // setting goes into rawKeys even when find yields no animation.
            if (value.equals(ItemUseAnimation.NONE.name().toLowerCase(Locale.US))) {
                return;
            }
            UseAnimationLookup.find(value).ifPresent(this.useAnimations::add);
            this.rawKeys.add(setting);
        }
    }

    public String resolveKey(LivingEntity entity, InteractionHand hand) {
        // An empty hand skips all three lookups.
        if (entity.getItemInHand(hand).isEmpty()) return EMPTY;
        var key = resolveItemId(entity, hand);
        if (key.isEmpty()) {
            key = resolveItemTag(entity, hand);
            if (key.isEmpty()) {
                key = resolveUseAnimation(entity, hand);
            }
        }
        return key;
    }

    private String resolveItemId(LivingEntity entity, InteractionHand hand) {
        if (this.itemIds.isEmpty()) return EMPTY;
        ItemStack stack = entity.getItemInHand(hand);
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (this.itemIds.contains(id)) {
            // The key is the prefix plus the id's namespace:path text, the same form as the
            // setting that registered it.
            return this.idPrefix + id;
        }
        return EMPTY;
    }

    private String resolveItemTag(LivingEntity entity, InteractionHand hand) {
        // Tags are tried in the order they were parsed, and the first tag containing the stack
        // wins. Duplicate tags stay in the list, but only the first of them can ever match.
        if (this.itemTags.isEmpty()) return EMPTY;
        var stack = entity.getItemInHand(hand);
        return this.itemTags.stream()
            .filter(stack::is)
            .findFirst()
            .map(tag -> this.tagPrefix + tag.location())
            .orElse(EMPTY);
    }

    private String resolveUseAnimation(LivingEntity entity, InteractionHand hand) {
        // This first checks the key that ItemIdUtil builds for the hand against rawKeys. Failing
        // that, it falls back to the stack's own use animation, rebuilt as the prefix plus the
        // enum name lowercased with Locale.US.
        if (this.useAnimations.isEmpty() && this.rawKeys.isEmpty()) return EMPTY;
        var key = ItemIdUtil.resolve(this.animationPrefix, entity, hand);
        if (StringUtils.isNotBlank(key) && this.rawKeys.contains(key)) {
            return key;
        }
        var stack = entity.getItemInHand(hand);
        var useAnimation = stack.getUseAnimation();
        if (this.useAnimations.contains(useAnimation)) {
            return this.animationPrefix + useAnimation.name().toLowerCase(Locale.US);
        }
        return EMPTY;
    }
}
