// Stand-in for NeoForge's ItemAbility: a named action an item stack can perform (cast a rod, ...).
package net.neoforged.neoforge.common;

public record ItemAbility(String name) {
}
