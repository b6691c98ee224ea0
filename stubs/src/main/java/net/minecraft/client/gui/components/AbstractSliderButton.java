// Stand-in for Minecraft's slider: value 0..1; a click sets it from the mouse's place along the bar (Enter lets the
// keys change it); each change is applied and the message updated. Stands as the class the project's
// accessor mixin (canChangeValue) makes of it.
package net.minecraft.client.gui.components;

import com.obretra.bradetix.mixin.client.AbstractSliderButtonAccessor;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import org.lwjgl.glfw.GLFW;

public abstract class AbstractSliderButton extends AbstractWidget implements AbstractSliderButtonAccessor {
    protected double value;
    private boolean canChangeValue;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override
    public void onClick(double mouseX, double mouseY) {
        setValueFromMouse(mouseX);
    }

    private void setValueFromMouse(double mouseX) {
        setValue((mouseX - (getX() + 4)) / (width - 8));
    }

    protected void setValue(double value) {
        double old = this.value;
        this.value = Mth.clamp(value, 0.0, 1.0);
        if (old != this.value) applyValue();
        updateMessage();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode != GLFW.GLFW_KEY_ENTER && keyCode != GLFW.GLFW_KEY_SPACE) return false;
        canChangeValue = !canChangeValue;
        return true;
    }

    @Override
    public boolean getCanChangeValue() {
        return canChangeValue;
    }
}
