/*
 * Holds configured entries, either ids written with vehicle$ or tags written with vehicle#, and
 * maps a rider's current vehicle back to the matching entry string. parseEntry fills the id set
 * and the tag list. getVehicleEntry tries ids first, then tags in insertion order, and returns an
 * empty string on no match.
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

public class VehicleTagMatcher {
    
    private static final String EMPTY_PREFIX = "";
    
    private final ObjectOpenHashSet<class_2960> vehicleIds = new ObjectOpenHashSet<>();
    private final ReferenceArrayList<class_6862<class_1299<?>>> vehicleTags = new ReferenceArrayList<>();
    
    // 载具ID前缀和标签前缀常量
    private final String idPrefix = "vehicle$";
    private final String tagPrefix = "vehicle#";

    /**
     * 解析并添加条目
     */
    public void parseEntry(String entry) {
        // Both prefixes are eight characters long, so idPrefix's length strips either one.
        int prefixLength = idPrefix.length();
        // An entry of only a prefix or shorter is ignored; for example "vehicle#" has length 8 and
        // is dropped.
        if (entry.length() <= prefixLength) {
            return;
        }
        
        class_2960 resourceLocation = class_2960.method_12829(entry.substring(prefixLength));
        if (resourceLocation == null) {
            return;
        }
        
        // 根据前缀分别处理
        if (entry.startsWith(idPrefix)) {
            vehicleIds.add(resourceLocation);
        }
        if (entry.startsWith(tagPrefix)) {
            class_6862<class_1299<?>> tagKey = class_6862.method_40092(class_7924.field_41266, resourceLocation);
            vehicleTags.add(tagKey);
        }
    }

    /**
     * 根据骑乘的实体获取载具条目
     */
    public String getVehicleEntry(class_1309 rider) {
        class_1297 vehicle = rider.method_5854();
        if (vehicle == null || !vehicle.method_5805()) {
            return EMPTY_PREFIX;
        }
        
        String result = matchById(vehicle);
        // Id matches win over tags: a vehicle listed by id that is also in a listed tag yields the
        // vehicle$ form.
        return result.isEmpty() ? matchByTag(vehicle) : result;
    }

    /**
     * 按ID匹配载具
     */
    private String matchById(class_1297 vehicle) {
        if (vehicleIds.isEmpty()) {
            return EMPTY_PREFIX;
        }
        
        class_2960 entityTypeId = class_7923.field_41177.method_10221(vehicle.method_5864());
        if (vehicleIds.contains(entityTypeId)) {
            return idPrefix + entityTypeId;
        }
        return EMPTY_PREFIX;
    }

    /**
     * 按标签匹配载具
     */
    private String matchByTag(class_1297 vehicle) {
        if (vehicleTags.isEmpty()) {
            return EMPTY_PREFIX;
        }
        
        // The first tag, in insertion order, that matches the vehicle's type wins; the text after
        // vehicle# comes from the tag key's comp_327.
        return vehicleTags.stream()
                .filter(tagKey -> vehicle.method_5864().method_20210(tagKey))
                .findFirst()
                .map(tagKey -> tagPrefix + tagKey.comp_327())
                .orElse(EMPTY_PREFIX);
    }
}
