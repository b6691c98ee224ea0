// Stand-in for Forge's HUD overlay registration: overlays registered join the game's HUD (ForgeGui), on top.
package net.minecraftforge.client.event;

import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterGuiOverlaysEvent extends Event implements IModBusEvent {
    private final Map<ResourceLocation, IGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(Map<ResourceLocation, IGuiOverlay> overlays) {
        this.overlays = overlays;
    }

    /** Registers the overlay above all others, under the registering mod's id. */
    public void registerAboveAll(String id, IGuiOverlay overlay) {
        overlays.put(new ResourceLocation(ModLoadingContext.get().getActiveContainer().getModId(), id), overlay);
    }
}
