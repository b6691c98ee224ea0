/*
 * Creates eight key mappings, numbered 0 to 7, once at class load, and routes each press to
 * handleAnimationKey with its number. The handler looks that number up in the current model's
 * sequence config. Depending on the entry it sends an empty action packet, opens the animation
 * screen on a chosen animation, or sends a packet carrying the number.
 */
package com.obretra.bradetix;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;
import net.minecraft.class_310;

public class FabricExtraAnimationKeys {

    public static final ImmutableList<class_304> EXTRA_ANIMATION_KEYS;

    /**
     * Valid numbers are 0 to 7; any other makes ImmutableList.get throw.
     */
    public static class_304 getKey(int number) {
        return EXTRA_ANIMATION_KEYS.get(number);
    }

    static {
        List keys = new ArrayList(8);
        for (int i = 0; i <= 7; i++) {
            // A per-iteration copy lets the lambda capture each loop number.
            int index = i;
            keys.add(new KeyMappingBuilder(String.format("key.yes_steve_model.extra_animation.%d.desc", index)).setHandlerAction(keyBinding -> handleAnimationKey(keyBinding, index)).build());
        }
        EXTRA_ANIMATION_KEYS = ImmutableList.copyOf(keys);
    }

    private static void handleAnimationKey(class_304 keyCode, int index) {
        if (class_310.method_1551().field_1724 != null) {
            class_310.method_1551().field_1724.getModelCapability().ifPresent(capability -> {
                ModelContext2 modelContext2 = capability.getCurrentModel();
                ModelExtraConfig modelConfig = modelContext2.getMetadata().getModelConfig();
                ImmutableIndexedMap sequence = modelConfig.getSequence();
                // Numbers at or past the sequence length do nothing.
                if (sequence.size() > index) {
                    String sequenceKey = (String) sequence.getValue(index);
                    if ("#return".equals(sequenceKey)) {
                        ModNetworking.sendToServer(EntityActionPacket.empty());
                    } else if (sequenceKey.startsWith("#") && modelConfig.getAnimationMap().containsKey(sequenceKey.substring(1))) {
                        AnimationScreen.selectAnimation(sequenceKey.substring(1));
                        AnimationScreen screen = new AnimationScreen(modelConfig.getModelName(), modelConfig.getAnimationMap(), modelContext2, capability);
                        class_310.method_1551().method_1507(screen);
                    } else {
                        ModNetworking.sendToServer(new EntityActionPacket(index, ""));
                    }
                }
            });
        }
    }
}
