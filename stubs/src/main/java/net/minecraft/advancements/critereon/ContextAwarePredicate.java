// Stand-in for Minecraft's ContextAwarePredicate: loot conditions on an entity (a criterion's player conditions);
// nothing here sets any.
package net.minecraft.advancements.critereon;

public class ContextAwarePredicate {
}
