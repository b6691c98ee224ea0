package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;

/**
 * Collects one hand's swing entries ("swing$id", "swing#tag", "swing:use_anim"; "swing_offhand..."
 * for the off hand) and picks the most specific key for the held item: exact item id first, then
 * item tag, then use animation. An empty string means no match.
 */
public class HandAnimationController {
    private static final String EMPTY = "";
    private final int prefixLength;
    private final String idPrefix;
    private final String tagPrefix;
    private final String animationPrefix;
    private final ObjectOpenHashSet<ResourceLocation> itemIds = new ObjectOpenHashSet<>();
    private final ReferenceArrayList<TagKey<Item>> itemTags = new ReferenceArrayList<>();
    private final ObjectOpenHashSet<UseAnim> useAnimations = new ObjectOpenHashSet<>();

    public HandAnimationController(InteractionHand hand) {
        this(hand, "swing", "swing_offhand");
    }

    protected HandAnimationController(InteractionHand hand, String mainHandName, String offHandName) {
        String name = hand == InteractionHand.MAIN_HAND ? mainHandName : offHandName;
        this.idPrefix = name + "$";
        this.tagPrefix = name + "#";
        this.animationPrefix = name + ":";
        // The three prefixes of a hand share one length, so one substring serves each of them.
        this.prefixLength = this.idPrefix.length();
    }

    public void dispatch(String entry) {
        // Entries with nothing after the prefix, or with another prefix, are ignored.
        if (entry.length() <= this.prefixLength) {
            return;
        }
        String value = entry.substring(this.prefixLength);
        ResourceLocation id = ResourceLocation.tryParse(value);
        if (id != null) {
            if (entry.startsWith(this.idPrefix)) {
                this.itemIds.add(id);
            }
            if (entry.startsWith(this.tagPrefix)) {
                this.itemTags.add(TagKey.create(Registries.ITEM, id));
            }
        }
        // "none" is never matched.
        if (entry.startsWith(this.animationPrefix) && !value.equals(UseAnim.NONE.name().toLowerCase(Locale.US))) {
            EnumLookup.findUseAnim(value).ifPresent(this.useAnimations::add);
        }
    }

    public String resolveSwing(LivingEntity entity, InteractionHand hand) {
        ItemStack stack = entity.getItemInHand(hand);
        if (stack.isEmpty()) {
            return EMPTY;
        }
        if (!this.itemIds.isEmpty()) {
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
            if (this.itemIds.contains(id)) {
                return this.idPrefix + id;
            }
        }
        // Tags are tested in the order they were added; the first one the stack carries wins.
        String tagKey = this.itemTags.stream().filter(stack::is).findFirst().map(tag -> this.tagPrefix + tag.location()).orElse(EMPTY);
        if (!tagKey.isEmpty()) {
            return tagKey;
        }
        UseAnim useAnimation = UseAnim.valueOf(stack.getUseAnimation().name());
        if (this.useAnimations.contains(useAnimation)) {
            return this.animationPrefix + useAnimation.name().toLowerCase(Locale.US);
        }
        return EMPTY;
    }
}
