// Stand-in for Minecraft's command registry access (CommandRegistryAccess), in intermediary names (the Fabric parts):
// what argument types read registries through while commands are built.
package net.minecraft;

public interface class_7157 {
}
