/*
 * Keeps the model shown on a projectile or vehicle as a name plus float parameters, and
 * round-trips them through a tag with the keys "model" and "parameters". applyToEntity, readNbt
 * and copyFrom each install a new map, so the stored parameters never share the map they came
 * from, while getBoneScales hands out the live map.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import net.minecraft.class_2487;

/**
 * The model an entity other than a player is shown with (a projectile or a ridden vehicle): its
 * shooter's or rider's model name and that model's parameters, kept in the entity's NBT.
 */
public class ProjectileModelData {
    /**
     * Empty until a model is applied or read; hasModel reports false while it stays empty.
     */
    private String modelName = "";
    private Object2FloatOpenHashMap<String> boneScales = new Object2FloatOpenHashMap<>();

    public boolean hasModel() {
        return !modelName.isEmpty();
    }

    public String getAnimatable() {
        return modelName;
    }

    public Object2FloatOpenHashMap<String> getBoneScales() {
        return boneScales;
    }

    public void applyToEntity(String modelName, Object2FloatOpenHashMap<String> parameters) {
        this.modelName = modelName;
        // Copied so later edits to the caller's map do not reach this data.
        this.boneScales = new Object2FloatOpenHashMap<>(parameters);
    }

    public class_2487 writeNbt() {
        class_2487 tag = new class_2487();
        tag.method_10582("model", modelName);
        class_2487 scales = new class_2487();
        for (Object2FloatMap.Entry<String> entry : boneScales.object2FloatEntrySet()) {
            // Each parameter becomes a float under its own key in the nested tag, for example
            // "scale" with 1.5.
            scales.method_10548(entry.getKey(), entry.getFloatValue());
        }
        tag.method_10566("parameters", scales);
        return tag;
    }

    public void readNbt(class_2487 tag) {
        modelName = tag.method_10558("model");
        // Starts from a new map, so keys from an earlier read are dropped instead of merged.
        boneScales = new Object2FloatOpenHashMap<>();
        class_2487 scales = tag.method_10562("parameters");
        for (String key : scales.method_10541()) {
            boneScales.put(key, scales.method_10583(key));
        }
    }

    public void copyFrom(ProjectileModelData other) {
        this.modelName = other.modelName;
        this.boneScales = new Object2FloatOpenHashMap<>(other.boneScales);
    }
}
