package com.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The animation roulette: a button for each of the model's animations (picking one plays it, by
 * its place in the list), or for each value of a roulette variable (picking one plays its
 * expression on the player's model, which sets the variable at the model's next step).
 */
public class RouletteScreen extends Screen {
    private static final Set<String> usedVariables = new ObjectOpenHashSet<>();
    private final List<String> entries;
    private final boolean animations;
    private final Map<String, MolangEvaluator> variables;
    private final PlayerModelData data;

    public RouletteScreen(String modelId, ModelResourceBundle bundle, PlayerModelData data) {
        super(Component.literal(modelId));
        this.entries = new ArrayList<>(bundle.getCache().getAnimation().getAnimationMap().keySet());
        this.animations = true;
        this.variables = Map.of();
        this.data = data;
    }

    public RouletteScreen(String title, Map<String, MolangEvaluator> variables, ModelResourceBundle profile, PlayerModelData data) {
        super(Component.literal(title));
        this.entries = new ArrayList<>(variables.keySet());
        this.animations = false;
        this.variables = variables;
        this.data = data;
    }

    /** A roulette variable was opened from an extra animation key. */
    public static void markUsed(String variable) {
        usedVariables.add(variable);
    }

    public static boolean isUsed(String variable) {
        return usedVariables.contains(variable);
    }

    @Override
    protected void init() {
        for (int i = 0; i < entries.size(); i++) {
            int index = i;
            addRenderableWidget(Button.builder(Component.literal(entries.get(i)), button -> choose(index))
                    .bounds(width / 2 - 75, 30 + i * 24, 150, 20).build());
        }
    }

    private void choose(int index) {
        if (animations) {
            AnimationConfig.send(new ModelAnimationPacket(index, ""));
        } else {
            data.playAnimation(variables.get(entries.get(index)), true, false, null);
        }
        onClose();
    }
}
