// Stand-in for NeoForge's choice of the thread a payload handler runs on.
package net.neoforged.neoforge.network.registration;

public enum HandlerThread { MAIN, NETWORK }
