// Stand-in for NeoForge's marker of events that are posted on a mod's own bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
