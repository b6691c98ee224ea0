// Stand-in for Minecraft's CriterionTriggerInstance: the conditions one advancement criterion sets on its trigger.
package net.minecraft.advancements;

public interface CriterionTriggerInstance {
}
