package com.obretra.bradetix;

import org.apache.commons.lang3.StringUtils;

/**
 * Selects an animation by the name held in the model context.
 * Without a name the layer is reset and the flow stops.
 */
public class CustomModelNameHandler implements AnimationEventHandler<PartContext> {
    
    /**
     * isNoneBlank with one argument sends null, empty and whitespace-only names to the reset
     * branch. Only a name with visible characters reaches the loop handler.
     */
    @Override
    public FlowControl handle(ModelPartEntry<PartContext> part, EvaluationScope<?> scope) {
        // Get the model context from the animation part
        ModelContext context = (ModelContext) part.getPart();
        
        // Get the custom model name from the holder
        String modelName = context.getNameHolder().getName();
        
        // Check if we have a valid custom name
        if (StringUtils.isNoneBlank(modelName)) {
            // Mark custom name as active
            context.setNameActive(true);
            // Hand over to the animation with that name
            return AnimationEventHandler.addLoopHandler(part, modelName);
        }
        
        // No custom name - disable and reset
        context.setNameActive(false);
        // The layer is reset before stopping, so no name means nothing from this layer is left
        // playing.
        part.getLayer().reset();
        return FlowControl.STOP;
    }
}
