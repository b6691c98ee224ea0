// Stand-in for Forge's in-game GUI: the game's HUD (Minecraft.gui is one) with the overlays registered for it,
// drawn over the HUD's layers in the order registered.
package net.minecraftforge.client.gui.overlay;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class ForgeGui extends Gui {
    private final Map<ResourceLocation, IGuiOverlay> overlays = new LinkedHashMap<>();

    public Map<ResourceLocation, IGuiOverlay> overlays() {
        return overlays;
    }

    @Override
    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        super.render(graphics, deltaTracker);
        for (IGuiOverlay overlay : overlays.values()) {
            overlay.render(this, graphics, deltaTracker.getGameTimeDeltaPartialTick(true), graphics.guiWidth(), graphics.guiHeight());
        }
    }
}
