/*
 * Hands the part's state name to addLoopHandler, or stops the flow when that name is blank.
 */
package com.obretra.bradetix;

import org.apache.commons.lang3.StringUtils;

public class NonBlankStringStep implements AnimationEventHandler<PartContext> {

    @Override
    public FlowControl handle(ModelPartEntry<PartContext> entry, EvaluationScope<?> scope) {
        String value = ((ModelContext) entry.getPart()).getState().getName();
        // A null, empty or whitespace-only name, such as "  ", leads to STOP.
        if (StringUtils.isNoneBlank(new CharSequence[]{value})) {
            return AnimationEventHandler.addLoopHandler(entry, value);
        }
        return FlowControl.STOP;
    }
}
