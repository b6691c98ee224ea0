/*
 * A GUI slider that edits one script variable of an entity's animation handler and draws itself
 * with a roulette texture. Each value change builds an assignment such as "speed=0.5", evaluates
 * it through ScriptEnginePool and applies the result to the host locally. It sends the assignment
 * with the entity id only when the expression is not a roaming script, a connection exists and
 * sending is not suppressed. renderWidget draws the track and an 8-pixel handle placed by the
 * normalized value, choosing texture rows from focus and hover state.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.AbstractSliderButtonAccessor;

import java.text.DecimalFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;

public class RouletteSlider extends ExtendedSlider implements ValueTextProvider {
    private static final ResourceLocation ROULETTE_TEXTURE = ResourceLocation.fromNamespaceAndPath("yes_steve_model", "texture/roulette.png");

    private static final DecimalFormat VALUE_FORMAT = new DecimalFormat("#.##");

    private final EntityAnimationHandler<?> host;

    private final String variableName;

    public RouletteSlider(int x, int y, Component message, double initialValue, EntityAnimationHandler<?> host, String variableName, double stepSize, double minValue, double maxValue) {
        // Size is fixed at 115 by 15. The message becomes the prefix and the suffix is empty.
        super(x, y, 115, 15, message, Component.empty(), minValue, maxValue, initialValue, stepSize, 0, true);
        this.host = host;
        this.variableName = variableName;
    }

    @Override
    protected void applyValue() {
        try {
            String expression = variableName + "=" + getValue();

            AnimationInfo animationInfo = ScriptEnginePool.evaluate(expression);

            host.renderPart(animationInfo, true, false, null);

            if (!ScriptEnginePool.isRoamingScript(expression) && PacketSender.isConnected() && !ModelRequestContext.suppressSend.get()) {
                PacketSender.send(new AnimationPacket(expression, host.getEntity().getId()));
            }
        } catch (MolangException e) {
            BradeTix.LOGGER.error(e);
        }
    }

    @Override
    public String getValueString() {
        return VALUE_FORMAT.format(getValue());
    }

    protected int getFocusTextureOffset() {
        return ((!isFocused() || ((AbstractSliderButtonAccessor) this).getCanChangeValue()) ? 0 : 1) * 20;
    }

    protected int getHoverTextureOffset() {
        return ((!isHovered && !((AbstractSliderButtonAccessor) this).getCanChangeValue()) ? 2 : 3) * 20;
    }

    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        isHovered = mouseX >= this.getX() && mouseY >= this.getY() && mouseX < this.getX() + width && mouseY < this.getY() + height;
        Minecraft minecraft = Minecraft.getInstance();

        guiGraphics.blitWithBorder(ROULETTE_TEXTURE, this.getX(), this.getY(), 0, getFocusTextureOffset() + 24, this.width, this.height, 200, 15, 2, 3, 2, 2);
        // value is the normalized 0–1 position, so at 0.5 the handle's left edge sits at x +
        // (int)(0.5 × 107) = x + 53.
        guiGraphics.blitWithBorder(ROULETTE_TEXTURE, this.getX() + (int) (value * (width - 8)), this.getY(), 0, getHoverTextureOffset() + 24, 8, this.height, 200, 15, 2, 3, 2, 2);
        renderScrollingString(guiGraphics, minecraft.font, 2, getFGColor() | Mth.ceil(alpha * 255.0F) << 24);
    }
}
