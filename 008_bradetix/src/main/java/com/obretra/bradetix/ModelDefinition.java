/*
 * Describes a named, weighted model entry: a category, up to three optional conditions, an
 * optional required flag, and four lists of outputs, string options, modifiers and condition-array
 * options. The lists are views over the arrays passed to the constructor, and isEmpty reports
 * whether all four are empty. The loaded flag is the only non-final field.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ModelDefinition {

    public final String name;

    public final float weight;

    public final AnimationLoopMode category;

    @Nullable
    public final Condition primaryCondition;

    @Nullable
    public final Condition secondaryCondition;

    @Nullable
    public final Condition tertiaryCondition;

    @Nullable
    public final Boolean required;

    public final List<PoseData> outputs;

    public final List<WeightedValue<String>> stringOptions;

    public final List<ModelPathEntry> modifiers;

    public final List<WeightedValue<Condition[]>> arrayOptions;

    public boolean loaded = false;

    public ModelDefinition(String str, double weightValue, AnimationLoopMode category, @Nullable Condition primaryCondition, @Nullable Condition secondaryCondition, @Nullable Condition tertiaryCondition, @Nullable Boolean required, PoseData[] outputArray, WeightedValue<String>[] stringOptionsArray, ModelPathEntry[] modifiersArray, WeightedValue<Condition[]>[] arrayOptionsArray) {
        this.name = str;
        // The double weight is narrowed to float, so precision beyond float is lost.
        this.weight = (float) weightValue;
        this.category = category;
        this.primaryCondition = primaryCondition;
        this.secondaryCondition = secondaryCondition;
        this.tertiaryCondition = tertiaryCondition;
        this.required = required;
        // ReferenceArrayList.wrap uses the given array as its backing storage without copying it,
        // so later writes to these arrays show through the lists.
        this.outputs = ReferenceArrayList.wrap(outputArray);
        this.stringOptions = ReferenceArrayList.wrap(stringOptionsArray);
        this.modifiers = ReferenceArrayList.wrap(modifiersArray);
        this.arrayOptions = ReferenceArrayList.wrap(arrayOptionsArray);
    }

    public boolean isEmpty() {
        return this.outputs.isEmpty() && this.stringOptions.isEmpty() && this.modifiers.isEmpty() && this.arrayOptions.isEmpty();
    }
}
