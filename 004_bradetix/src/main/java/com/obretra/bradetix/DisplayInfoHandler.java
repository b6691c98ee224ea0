/*
 * Logs details of a resolved block state to the entity and always returns null, so it is used only
 * for this logging. It takes exactly three arguments and passes them with the context to
 * BlockStateResolver. It then writes a display line, a registry-name line and one line per tag.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_2564;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class DisplayInfoHandler extends EntityTargetFilter {
    @Override
    protected Object compute(EntityContext<ModelContext<class_1297>> variableResolver, Arguments arguments) {
        // When isVisible is false, nothing is logged.
        if (!variableResolver.getEntity().isVisible()) {
            return null;
        }
        class_2680 blockState = BlockStateResolver.resolve(variableResolver, arguments);
        if (blockState == null) {
            return null;
        }
        class_2960 blockName = class_7923.field_41175.method_10221(blockState.method_26204());
        if (blockName == null) {
            return null;
        }
        variableResolver.getEntity().log(class_2561.method_43470("Display ").method_10852(class_2564.method_47523(blockState.method_26204().method_9518().method_10858(99))));
        variableResolver.getEntity().log(class_2561.method_43470("Name ").method_10852(class_2564.method_47523(blockName.toString())));
        // Emits one Tag line for each tag id, in the order the state yields them.
        blockState.method_40144().forEach(tagId -> {
            variableResolver.getEntity().log(class_2561.method_43470("Tag ").method_10852(class_2564.method_47523(tagId.comp_327().toString())));
        });
        return null;
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count == 3;
    }
}
