// Stand-in for NeoForge's setup step in which mods send each other messages (InterModComms.sendTo).
package net.neoforged.fml.event.lifecycle;

public class InterModEnqueueEvent extends ParallelDispatchEvent {
}
