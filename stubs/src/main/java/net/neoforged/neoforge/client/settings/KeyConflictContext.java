// Stand-in for NeoForge's key conflict context: where a key mapping is active.
package net.neoforged.neoforge.client.settings;

public enum KeyConflictContext { UNIVERSAL, GUI, IN_GAME }
