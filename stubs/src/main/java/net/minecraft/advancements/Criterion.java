// Stand-in for Minecraft's Criterion: a trigger and the conditions an advancement sets on it.
package net.minecraft.advancements;

public record Criterion<T extends CriterionTriggerInstance>(CriterionTrigger<T> trigger, T triggerInstance) {
}
