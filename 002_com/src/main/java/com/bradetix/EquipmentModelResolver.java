/*
 * Maps the item a living entity has equipped in a slot to a model name string, using rules parsed
 * from text entries. parseEntry stores "slot$id" entries in identifiersBySlot and "slot#tag"
 * entries in tagsBySlot. getModelName first tries an exact identifier match, then falls back to
 * tags. It returns "slotName$id", "slotName#tag" or the empty string. Lookups only see entries
 * parsed before them.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class EquipmentModelResolver {

    /**
     * The lazy first group stops at the first dollar sign, and the anchored second group takes the
     * rest. For example, "a$b$c" splits into slot "a" and identifier "b$c".
     */
    private static final Pattern DOLLAR_PATTERN = Pattern.compile("^(.+?)\\$(.*?)$");

    private static final Pattern HASH_PATTERN = Pattern.compile("^(.+?)#(.*?)$");

    // 一致しなかった場合に返す空文字列
    private static final String EMPTY = "";

    // スロットごとに登録された物品 ID
    private final Reference2ReferenceOpenHashMap<EquipmentSlot, ObjectOpenHashSet<Identifier>> identifiersBySlot = new Reference2ReferenceOpenHashMap<>();

    // スロットごとに登録された物品タグ
    private final Reference2ReferenceOpenHashMap<EquipmentSlot, ReferenceArrayList<TagKey<Item>>> tagsBySlot = new Reference2ReferenceOpenHashMap<>();



    /**
     * Both patterns are tried on the same entry. An invalid slot or identifier drops the entry
     * silently. Because each failure returns, a failure in the dollar branch also skips the hash
     * branch.
     */
    public void parseEntry(String entry) {

        // dollar pattern の処理
        Matcher matcher = DOLLAR_PATTERN.matcher(entry);
        // Repeating an identifier for a slot has no effect, since the set ignores duplicates.
        if (matcher.find()) {
            // parse slot
            EquipmentSlot slot = parseSlot(matcher.group(1));
            if (slot == null) {
                // ありえないスロットの文字列が指定されていたので処理中止
                return;
            }
            // parse identifier
            Identifier identifier = Identifier.tryParse(matcher.group(2));
            if (identifier == null) {
                // 不正な識別子
                return;
            }
            // success
            identifiersBySlot.computeIfAbsent(slot, k -> new ObjectOpenHashSet<>()).add(identifier);
        }

        // hash pattern の処理
        Matcher hashMatcher = HASH_PATTERN.matcher(entry);
        if (hashMatcher.find()) {
            // parse slot
            EquipmentSlot slot = parseSlot(hashMatcher.group(1));
            if (slot == null) {
                // ありえないスロットの文字列が指定されていたので処理中止
                return;
            }
            // parse tag
            Identifier identifier = Identifier.tryParse(hashMatcher.group(2));
            if (identifier == null) {
                // 不正な識別子
                return;
            }
            // success
            TagKey<Item> key = TagKey.create(Registries.ITEM, identifier);
            // The list keeps duplicates and registration order, and that order decides which tag
            // matchItemTag reports first.
            tagsBySlot.computeIfAbsent(slot, k -> new ReferenceArrayList<>()).add(key);
        }

    }

    /**
     * The slot prefix of the result comes from slot.getName(), not from the text written in the
     * entry.
     */
    public String getModelName(LivingEntity entity, EquipmentSlot slot) {
        ItemStack stack = ItemStackUtil.getEquippedStack(entity, slot);
        if (stack.isEmpty()) {
            return EMPTY;
        }

        String name = matchItemName(entity, slot);
        // An identifier match always wins. Tags are consulted only when it produced the empty
        // string.
        if (name.isEmpty()) {
            return matchItemTag(entity, slot);
        }
        return name;
    }

    /**
     * スロットと 指定された物品名称が一致しているか。
     *
     * @param entity 判定対象
     * @param slot 判定する対象のスロット
     * @return 適用すべき model 名。一致しなかった場合は 空文字列。
     */
    private String matchItemName(LivingEntity entity, EquipmentSlot slot) {
        if (identifiersBySlot.isEmpty()) {
            // 何も登録されていないなら 早期リターン
            return EMPTY;
        }
        if (!identifiersBySlot.containsKey(slot) || identifiersBySlot.get(slot).isEmpty()) {
            // スロットに情報なし
            return EMPTY;
        }

        Set<Identifier> identifiers = identifiersBySlot.get(slot);
        ItemStack stack = ItemStackUtil.getEquippedStack(entity, slot);
        Identifier key = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (key == BuiltInRegistries.ITEM.getDefaultKey()) {
            // Airなどデフォルトキーとの比較
            return EMPTY;
        }

        if (identifiers.contains(key)) {
            // Joins the slot's name and the item key. For example, slot name S with key ns:item
            // gives "S$ns:item".
            return slot.getName() + "$" + key;
        }
        return EMPTY;
    }

    /**
     * スロットに登録されたタグに 装備中の物品が含まれているか。
     *
     * @param entity 判定対象
     * @param slot 判定する対象のスロット
     * @return 適用すべき model 名。一致しなかった場合は 空文字列。
     */
    private String matchItemTag(LivingEntity entity, EquipmentSlot slot) {
        if (tagsBySlot.isEmpty()) {
            return EMPTY;
        }

        if (!tagsBySlot.containsKey(slot) || tagsBySlot.get(slot).isEmpty()) {
            return EMPTY;
        }

        List<TagKey<Item>> keys = tagsBySlot.get(slot);
        ItemStack stack = ItemStackUtil.getEquippedStack(entity, slot);
        // Tags are tested in list order against the stack. The first tag containing the item wins,
        // rendered as slot name, '#', then the tag location.
        return keys.stream().filter(stack::is).findFirst().map(k -> slot.getName() + "#" + k.location()).orElse(EMPTY);
    }


    public boolean hasSlot(EquipmentSlot slot) {
        // True once any valid entry, identifier or tag, registered this slot, even when no
        // equipped item would match.
        return tagsBySlot.containsKey(slot) || identifiersBySlot.containsKey(slot);
    }

    @Nullable
    public static EquipmentSlot parseSlot(String name) {
        return UseAnimationLookup.findSlot(name).orElse(null);
    }



}
