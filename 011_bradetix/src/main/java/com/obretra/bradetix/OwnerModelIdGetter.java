/*
 * Evaluator that returns the controller's model path when the controller is a
 * PlayerModelController, and null otherwise.
 */
package com.obretra.bradetix;

import net.minecraft.client.player.AbstractClientPlayer;

public class OwnerModelIdGetter implements ContextEvaluator {

    public String getOwnerModelId(EntityContext<AbstractClientPlayer> ee) {
        if (ee.getController() instanceof PlayerModelController controller) {
            return controller.getModelPath();
        }
        return null;
    }

    @Override
    public Object eval(Object value) {
        // The cast is unchecked; a value that is not an EntityContext throws ClassCastException.
        return getOwnerModelId((EntityContext<AbstractClientPlayer>) value);
    }

}
