/*
 * Slider widget that, whenever its value changes, builds an assignment of that value to a Molang
 * variable, plays it on the entity animator and may send it as a packet carrying the entity's id.
 * Its label shows the value with at most two decimals.
 */
package com.bradetix;

import com.obretra.bradetix.MolangException;

import java.text.DecimalFormat;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;

public class ExpressionSlider extends ExtendedSlider implements EmptyMarker {

	private static final Identifier rouletteTexture = Identifier.fromNamespaceAndPath("yes_steve_model", "texture/roulette.png");
	private static final DecimalFormat valueFormat = new DecimalFormat("#.##");
	private final EntityAnimator<?> executor;
	private final String variableName;

	public ExpressionSlider(int x, int y, Component text, double value, EntityAnimator<?> executor, String variableName, double stepSize, double minValue, double maxValue) {
		// Fixed 115 by 15 size, empty suffix, precision 0, with the value text drawn.
		super(x, y, 115, 15, text, Component.empty(), minValue, maxValue, value, stepSize, 0, true);
		this.executor = executor;
		this.variableName = variableName;
	}

	@Override
	protected void applyValue() {
		try {
			// For a variable v.speed at 0.5 this gives v.speed=0.5.
			final String expressionString = variableName + "=" + getValue();
			final MolangEvaluator expression = ScriptEnvironment.evaluate(expressionString);
			executor.playAnimation(expression, true, false, null);
			// No packet goes out for expressions that match the roaming check, when the config is
			// off, or in debug mode; the local play above still happens.
			if(!ScriptEnvironment.matchesRoamingExpression(expressionString) && AnimationConfig.isEnabled()) {
				if(!ClientConfig.DEBUG_MODE.get())
					AnimationConfig.send(new ExpressionPacket(expressionString, executor.getEntity().getId()));
			}
		} catch (MolangException e) {
			// A bad expression is only logged, so nothing is played or sent.
			BradeTix.LOGGER.error("Failed to execute", e);
		}
	}

	/**
	 * For example, 0.456 shows as 0.46 and 2.0 as 2.
	 */
	public String getValueString() {
		return valueFormat.format(getValue());
	}
}
