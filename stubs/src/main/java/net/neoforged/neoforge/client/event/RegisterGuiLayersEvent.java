// Stand-in for NeoForge's HUD layer registration: registered layers join the game's HUD, drawn each frame.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    private final LayeredDraw layers;

    public RegisterGuiLayersEvent(LayeredDraw layers) {
        this.layers = layers;
    }

    public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) {
        layers.add(layer);
    }

    /** The later form: a layer drawing through the GUI extractor. */
    public void registerAboveAll(ResourceLocation id, net.neoforged.neoforge.client.gui.GuiLayer layer) {
        layers.add((graphics, deltaTracker) -> layer.render(new net.minecraft.client.gui.GuiGraphicsExtractor(graphics), deltaTracker));
    }
}
