// Stand-in for Minecraft's checkbox (1.20 form): a labelled box that a click ticks or unticks.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Checkbox extends AbstractWidget {
    private boolean selected;

    public Checkbox(int x, int y, int width, int height, Component message, boolean selected) {
        super(x, y, width, height, message);
        this.selected = selected;
    }

    public boolean selected() {
        return selected;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        m_5691_();
    }

    // SRG name (Forge): onPress
    public void m_5691_() {
        selected = !selected;
    }
}
