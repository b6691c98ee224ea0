/*
 * Slider bound to one key: whenever method_25344 runs, it parses "key=value" into a Condition,
 * applies it to the holder and may forward the same string to the server with the holder's entity
 * id. The value is shown with at most two decimals, and a tooltip is drawn while method_25367
 * returns true.
 */
package com.obretra.bradetix;

import java.text.DecimalFormat;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;

public class RouletteButton extends ValueSlider implements ExtraMarker {

    private static final class_2960 TEXTURE = new class_2960("yes_steve_model", "texture/roulette.png");

    private static final DecimalFormat PERCENT_FORMAT = new DecimalFormat("#.##");

    private final EntityModelController<?> holder;

    private final String key;

    public RouletteButton(int x, int y, class_2561 message, double value, EntityModelController<?> entityModelController, String str, double step, double min, double max) {
        super(x, y, 115, 20, message, class_2561.method_43473(), min, max, value, step, 0, true);
        this.holder = entityModelController;
        this.key = str;
    }

    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_48579(context, mouseX, mouseY, delta);
        if (method_25367()) {
            renderTooltip(context, mouseX, mouseY);
        }
    }

    @Override
    protected void method_25344() {
        try {
            String str = this.key + "=" + getValue();
            // A parse failure goes to the catch below, so nothing is applied or sent, while a
            // parsed value is applied locally even when it is not forwarded.
            Condition parse = CommandParser.parse(str);
            this.holder.apply(parse, true, false, null);
            if (!CommandParser.isDefined(str) && HandlerDispatcher.isEnabled() && !((Boolean) ClientConfig.disableSync.get()).booleanValue()) {
                HandlerDispatcher.sendToServer(new ModelSyncPacket(str, this.holder.getEntity().method_5628()));
            }
        } catch (ModelException e) {
            BradeTix.LOGGER.error(e);
        }
    }

    @Override
    public String getValueText() {
        // e.g. 0.456 shows as 0.46 and 1.0 as 1.
        return PERCENT_FORMAT.format(getValue());
    }
}
