// Stand-in for NeoForge's setup step in which mods read the messages sent to them (InterModComms.getMessages).
package net.neoforged.fml.event.lifecycle;

public class InterModProcessEvent extends ParallelDispatchEvent {
}
