/*
 * Returns one interpolated coordinate of the entity: argument 0 picks the axis, 0, 1 or 2, and
 * each case blends an entity field with the matching getter through Mth.m_14139_.
 */
package com.obretra.bradetix;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class EntityPositionFunction extends EntityFilter {
    @Override // com.obretra.bradetix.EntityFilter
    protected Object evaluateTyped(EntityContext<EntityHolder<Entity>> contextHolder, Expression.Arguments arguments) {
        int i = arguments.getInt(contextHolder, 0);
        // The blend factor is read from the renderer's getOffsetX; any index other than 0 to 2
        // yields null.
        float partialTick = contextHolder.getHolder().getRenderer().getOffsetX();
        Entity entity = contextHolder.getHolder().getEntity();
        switch (i) {
            case 0:
                return Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_());
            case 1:
                return Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_());
            case 2:
                return Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_());
            default:
                return null;
        }
    }

    @Override
    public boolean acceptsArgument(int i) {
        return i == 1;
    }
}
