package com.bradetix;

import com.obretra.bradetix.ImmutableIndexedMap;

import java.util.Map;

/**
 * A model's player animations as the roulette and the extra animation keys offer them: the
 * roulette's title, the command of each extra key (an animation index, "#return", or "#variable"
 * to open the roulette on it), the roulette variables and the animations by name.
 */
public class PlayerAnimation {
    private final String title;
    private final ImmutableIndexedMap<String, String> commands;
    private final Map<String, MolangEvaluator> variables;
    private final Map<String, BoneData> animationMap;

    public PlayerAnimation(String title, ImmutableIndexedMap<String, String> commands, Map<String, MolangEvaluator> variables,
                           Map<String, BoneData> animationMap) {
        this.title = title;
        this.commands = commands;
        this.variables = variables;
        this.animationMap = animationMap;
    }

    public String getTitle() {
        return title;
    }

    public ImmutableIndexedMap<String, String> getCommands() {
        return commands;
    }

    public Map<String, MolangEvaluator> getVariables() {
        return variables;
    }

    public Map<String, BoneData> getAnimationMap() {
        return animationMap;
    }
}
