/*
 * Matches what a living entity holds in one hand against keys registered for that hand, and
 * produces the key string to activate. parseKey must be fed every key first; it sorts them by
 * prefix into item ids, item tags, use actions and raw stat keys. getActiveUseKey then tries item
 * ids, then tags, then weapon type and use action, and returns the first match or an empty string.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.Locale;
import java.util.stream.Stream;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.apache.commons.lang3.StringUtils;

public class UseActionMatcher {
    private final int prefixLength;
    private final String itemPrefix;
    private final String tagPrefix;
    private final String statPrefix;
    private static final String emptyValue = StringUtils.EMPTY;
    private final ObjectOpenHashSet<class_2960> itemIds = new ObjectOpenHashSet<>();
    private final ReferenceArrayList<class_6862<class_1792>> itemTags = new ReferenceArrayList<>();
    private final ObjectOpenHashSet<class_1839> useActions = new ObjectOpenHashSet<>();
    private final ObjectOpenHashSet<String> statKeys = new ObjectOpenHashSet<>();

    public UseActionMatcher(class_1268 hand) {
        if (hand == class_1268.field_5808) {
            this.itemPrefix = "use_mainhand$";
            this.tagPrefix = "use_mainhand#";
            this.statPrefix = "use_mainhand:";
            // All three prefixes have equal length (13 for the main hand, 12 for the off hand), so
            // this one length strips any of them.
            this.prefixLength = this.itemPrefix.length();
            return;
        }
        this.itemPrefix = "use_offhand$";
        this.tagPrefix = "use_offhand#";
        this.statPrefix = "use_offhand:";
        this.prefixLength = this.itemPrefix.length();
    }

    public void parseKey(String str) {
        // A key that is only a prefix, or is shorter, carries no name and is ignored.
        if (str.length() <= this.prefixLength) {
            return;
        }
        String substring = str.substring(this.prefixLength);
        // The substring is parsed once for both the item and tag prefixes. A substring that is not
        // a valid identifier yields null and is skipped, though stat keys are still handled below.
        class_2960 identifier = class_2960.method_12829(substring);
        if (identifier != null) {
            if (str.startsWith(this.itemPrefix)) {
                this.itemIds.add(identifier);
            }
            if (str.startsWith(this.tagPrefix)) {
                this.itemTags.add(class_6862.method_40092(class_7924.field_41197, identifier));
            }
        }
        if (str.startsWith(this.statPrefix)) {
            // The lower-cased name of field_8952 is never registered, so that use action can never
            // be matched.
            if (substring.equals(class_1839.field_8952.name().toLowerCase(Locale.US))) {
                return;
            }
            // statKeys gets the whole key even when findEnum finds nothing, so a key like
            // use_offhand:xyz can still match a weapon type later.
            EnumLookup.findEnum(substring).ifPresent(useActions::add);
            this.statKeys.add(str);
        }
    }

    public String getActiveUseKey(class_1309 livingEntity, class_1268 hand) {
        // An empty hand never matches, whatever keys were registered.
        if (livingEntity.method_5998(hand).method_7960()) {
            return emptyValue;
        }
        String string = matchItemId(livingEntity, hand);
        if (string.isEmpty()) {
            string = matchItemTag(livingEntity, hand);
            if (string.isEmpty()) {
                string = matchUseAction(livingEntity, hand);
            }
        }
        return string;
    }

    private String matchItemId(class_1309 livingEntity, class_1268 hand) {
        if (this.itemIds.isEmpty()) {
            return emptyValue;
        }
        class_1799 stack = livingEntity.method_5998(hand);
        class_1792 item = stack.method_7909();
        class_2960 identifier = class_7923.field_41178.method_10221(item);
        if (this.itemIds.contains(identifier)) {
            return this.itemPrefix + identifier;
        }
        return emptyValue;
    }

    private String matchItemTag(class_1309 livingEntity, class_1268 hand) {
        if (this.itemTags.isEmpty()) {
            return emptyValue;
        }
        class_1799 stack = livingEntity.method_5998(hand);
        Stream<class_6862<class_1792>> stream = this.itemTags.stream();
        // Tags are tested in registration order, and the first tag the stack belongs to wins.
        return stream.filter(stack::method_31573)
                .findFirst()
                .map(tag -> this.tagPrefix + String.valueOf(tag.comp_327()))
                .orElse(emptyValue);
    }

    private String matchUseAction(class_1309 livingEntity, class_1268 hand) {
        if (this.useActions.isEmpty() && this.statKeys.isEmpty()) {
            return emptyValue;
        }
        String prefixedWeaponType = WeaponTypes.getPrefixedWeaponType(this.statPrefix, livingEntity, hand);
        // A weapon-type key takes priority over the stack's use action, but only if exactly that
        // key was registered through parseKey.
        if (StringUtils.isNotBlank(prefixedWeaponType) && this.statKeys.contains(prefixedWeaponType)) {
            return prefixedWeaponType;
        }
        class_1839 useAction = livingEntity.method_5998(hand).method_7976();
        if (this.useActions.contains(useAction)) {
            // Lower-casing with Locale.US keeps the result independent of the default locale,
            // matching the lower-cased comparison in parseKey.
            return this.statPrefix + useAction.name().toLowerCase(Locale.US);
        }
        return emptyValue;
    }
}
