package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * The extra-animation screen an extra-animation key opens ("#name" in the model's key sequence):
 * the selected animation list of the player's model, one button per entry; picking one asks the
 * server to play it (its place in that list, with the list's name) and closes the screen.
 */
public class AnimationScreen extends class_437 {
    /**
     * The list the next screen shows; set by selectAnimation before the screen is built.
     */
    private static String selected = "";
    private final Map<String, ImmutableIndexedMap<String, String>> animationMap;

    public AnimationScreen(String modelName, Map<String, ImmutableIndexedMap<String, String>> animationMap, ModelContext2 model, PlayerModelCache owner) {
        super(class_2561.method_43470(modelName));
        this.animationMap = animationMap;
    }

    public static void selectAnimation(String name) {
        selected = name;
    }

    @Override
    protected void method_25426() {
        int x = field_22789 / 2 - 57;
        method_37063(new TextBarWidget(x, 10, 15, class_2561.method_43470(selected)));
        ImmutableIndexedMap<String, String> entries = animationMap.get(selected);
        for (int i = 0; i < entries.size(); i++) {
            int index = i;
            method_37063(new RouletteButton2(x, 30 + i * 14, class_2561.method_43470(entries.getKey(i)), on -> {
                ModNetworking.sendToServer(new EntityActionPacket(index, selected));
                method_25419();
            }));
        }
    }
}
