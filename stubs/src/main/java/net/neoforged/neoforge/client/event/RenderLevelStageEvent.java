// Stand-in for NeoForge's level render stage events (later form): one event per stage of drawing the level.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class RenderLevelStageEvent extends Event {
    /** After the opaque blocks are drawn. */
    public static class AfterOpaqueBlocks extends RenderLevelStageEvent {
    }
}
