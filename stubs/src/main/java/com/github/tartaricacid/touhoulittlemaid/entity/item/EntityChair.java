// Stand-in for Touhou Little Maid's chair entity (the Fabric form, on intermediary names): the model id it is shown with.
// No chair is spawned here.
package com.github.tartaricacid.touhoulittlemaid.entity.item;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;

public class EntityChair extends class_1297 {
    private String modelId = "";

    public EntityChair(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public String getModelId() {
        return modelId;
    }
}
