/*
 * Client-only handler for maid client tick events. onMaidClientTick and handleMaid both have empty
 * bodies, so a tick event changes no state, and nothing here calls handleMaid.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.compat.ysm.event.YsmMaidClientTickEvent;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class YsmMaidEventHandler {
    /**
     * 女仆客户端tick事件处理（空实现）
     * @param event 女仆客户端tick事件
     */
    public void onMaidClientTick(YsmMaidClientTickEvent event) {
    }

    /**
     * 处理女仆实体（空实现）
     * @param maid 女仆实体
     */
    private void handleMaid(EntityMaid maid) {
    }

}
