/*
 * Client-side arrow data that starts unhandled. markHandled records a model id with
 * ArrowCapabilities and sets the flag, and nothing in this class clears it again.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ModelArrow extends ArrowDataBase {

    private boolean handled = false;

    public ModelArrow(AbstractArrow abstractArrow) {
        super(abstractArrow);
    }

    public void markHandled(String modelId) {
        ArrowCapabilities.record(modelId);
        handled = true;
    }

    @Override
    public boolean isHandled() {
        return handled;
    }
}
