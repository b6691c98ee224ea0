/*
 * Emits a loop named after the maid's render state, statue or garage_kit, and stops in every other
 * case: no maid, a model that is a ModelStateHolder, or any other render state.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.api.client.render.MaidRenderState;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

public class MaidRenderTypeResolver implements FlowHandler<MaidPlayerAnimatable> {
    @Override
    public LoopControl handle(ModelDisplayConfig<MaidPlayerAnimatable> config, EntityVariable<?> variable) {
        EntityMaid maid;
        return (!((maid = config.getModel().getMaid()) == null || (config.getModel() instanceof ModelStateHolder)))
            ? maid.renderState == MaidRenderState.STATUE ? FlowHandler.emitLoop(config, "statue") : maid.renderState == MaidRenderState.GARAGE_KIT ? FlowHandler.emitLoop(config, "garage_kit") : LoopControl.STOP
            : LoopControl.STOP;
    }
}
