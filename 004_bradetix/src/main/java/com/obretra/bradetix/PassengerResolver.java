/*
 * Maps the vehicle a living entity rides to an animation name taken from configured entries.
 * parseEntry fills an id set from "passenger$" entries and a tag list from "passenger#" entries.
 * describe then checks the current vehicle against the ids first and the tags second, returning
 * the matching prefixed name or an empty string.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class PassengerResolver {

    private static final String EMPTY = "";

    private final ObjectOpenHashSet<class_2960> passengerIds = new ObjectOpenHashSet<>();

    private final ReferenceArrayList<class_6862<class_1299<?>>> passengerTags = new ReferenceArrayList<>();

    private final String namePrefix = "passenger$";

    private final String tagPrefix = "passenger#";

    /**
     * 解析配置项字符串，收集乘客ID和标签
     *
     * @param s 配置项字符串
     */
    public void parseEntry(String s) {
        // Both prefixes are 10 characters long, so one length cuts either of them; for
        // "passenger#ns:path" the text parsed is "ns:path".
        int length = namePrefix.length();
        int length2 = s.length();
        class_2960 resourceLocation;
        // An entry needs text after the prefix that method_12829 accepts; a string with neither
        // prefix can pass this check but adds nothing.
        if (length2 > length && (resourceLocation = class_2960.method_12829(s.substring(length))) != null) {
            if (s.startsWith(namePrefix)) {
                passengerIds.add(resourceLocation);
            }
            if (s.startsWith(tagPrefix)) {
                // Tags are kept in a list, so a repeated tag entry is stored twice, unlike ids.
                passengerTags.add(class_6862.method_40092(class_7924.field_41266, resourceLocation));
            }
        }
    }

    /**
     * 根据给定实体所乘坐的载具得出乘客动作名称
     *
     * @param livingEntity 生物实体
     * @return 乘客动作名称或空字符串
     */
    public String describe(class_1309 livingEntity) {
        class_1297 vehicle = livingEntity.method_31483();
        // No vehicle, or a vehicle for which method_5805 is false, gives no name.
        if (vehicle == null || !vehicle.method_5805()) {
            return EMPTY;
        }
        String describeById = describeById(vehicle);
        // An id match wins over any tag match.
        if (describeById.isEmpty()) {
            describeById = describeByTag(vehicle);
        }
        return describeById;
    }

    /**
     * 通过载具ID得出乘客动作名称
     *
     * @param vehicle 载具实体
     * @return 乘客动作名称或空字符串
     */
    private String describeById(class_1297 vehicle) {
        if (passengerIds.isEmpty()) {
            return EMPTY;
        }
        class_2960 entityId = class_7923.field_41177.method_10221(vehicle.method_5864());
        if (passengerIds.contains(entityId)) {
            return namePrefix + entityId;
        }
        return EMPTY;
    }

    /**
     * 通过载具标签得出乘客动作名称
     *
     * @param vehicle 载具实体
     * @return 乘客动作名称或空字符串
     */
    private String describeByTag(class_1297 vehicle) {
        if (passengerTags.isEmpty()) {
            return EMPTY;
        }
        // Tags are tried in parse order and the first match names the result: "passenger#"
        // followed by that tag's comp_327 value.
        class_6862<class_1299<?>> matchedTag = passengerTags.stream().filter(tag -> vehicle.method_5864().method_20210(tag)).findFirst().orElse(null);
        if (matchedTag != null) {
            return tagPrefix + matchedTag.comp_327();
        }
        return EMPTY;
    }
}
