// Stand-in for NeoForge's event in which mods queue messages to other mods.
package net.neoforged.fml.event.lifecycle;

public class InterModEnqueueEvent extends ParallelDispatchEvent {
}
