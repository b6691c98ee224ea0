// Stand-in for NeoForge's slider with a range: the 0..1 position maps to min..max in steps; its message is
// prefix + value + suffix.
package net.neoforged.neoforge.client.gui.widget;

import java.text.DecimalFormat;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public class ExtendedSlider extends AbstractSliderButton {
    protected Component prefix;
    protected Component suffix;
    protected double minValue;
    protected double maxValue;
    protected double stepSize;
    protected boolean drawString;
    private final DecimalFormat format;

    public ExtendedSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue, double maxValue,
                          double currentValue, double stepSize, int precision, boolean drawString) {
        super(x, y, width, height, Component.empty(), 0.0);
        this.prefix = prefix;
        this.suffix = suffix;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepSize = Math.abs(stepSize);
        this.drawString = drawString;
        this.format = new DecimalFormat(precision > 0 ? "0." + "0".repeat(precision) : "0");
        this.value = snapToNearest((currentValue - minValue) / (maxValue - minValue));
        updateMessage();
    }

    public double getValue() {
        return value * (maxValue - minValue) + minValue;
    }

    public String getValueString() {
        return format.format(getValue());
    }

    @Override
    protected void setValue(double value) {
        super.setValue(snapToNearest(value));
    }

    private double snapToNearest(double value) {
        if (stepSize <= 0) return Mth.clamp(value, 0.0, 1.0);
        // Steps are counted from minValue here: with min 0.5, max 2 and step 1 the value snaps to
        // 0.5, 1.5 or 2, while NeoForge rounds the value itself to multiples of the step, giving 1
        // or 2.
        double steps = Math.round(Mth.clamp(value, 0.0, 1.0) * (maxValue - minValue) / stepSize);
        return Mth.clamp(steps * stepSize / (maxValue - minValue), 0.0, 1.0);
    }

    @Override
    protected void updateMessage() {
        setMessage(drawString ? Component.empty().append(prefix).append(getValueString()).append(suffix) : Component.empty());
    }

    @Override
    protected void applyValue() {
    }
}
