package com.obretra.bradetix;

import net.minecraft.world.entity.player.Player;

public class PlayerModelCheck implements FlowHandler<PlayerRenderState> {

    /**
     * 检查玩家当前状态，并在匹配时输出文本
     * [en] Check player's current state and output text if matched
     *
     * @param config       模型显示配置 | Model display configuration
     * @param livingEntity 实体对象 | Entity object
     * @return 循环控制，继续或停止 | Loop control, continue or stop
     */
    @Override
    public LoopControl handle(ModelDisplayConfig<PlayerRenderState> config, EntityVariable<?> livingEntity) {
        Player player = config.getModel().getPlayer();
        if (player != null) {
            if (config.getModel() instanceof ModelStateHolder) {
                // null is returned both here and when there is no player. STOP is returned only
                // for a player without a matching parkour state.
                return null;
            }
            String playState = ParCoolCompat.getParkourState(player);
            // Text is emitted only when ParCool reports a state and the model defines a state with
            // that exact name.
            if (playState != null && config.getModel().findModelPart(playState) != null) {
                return FlowHandler.emitPlainText(config, playState);
            }
            return LoopControl.STOP;
        }
        return null;
    }
}
