package com.obretra.bradetix;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3965;

/**
 * A player using a block while Touhou Little Maid is loaded: this mod lets the block's own use go
 * on (PASS).
 */
public class MaidUseBlockHandler implements UseBlockCallback {
    @Override
    public class_1269 interact(class_1657 player, class_1937 world, class_1268 hand, class_3965 hitResult) {
        return class_1269.field_5811;
    }
}
